/*
 * Supplies an EventInteractor from InteractorModule, given an EventService. The factory can be
 * used as an instance holding the module and a service Provider, where get resolves the service
 * through the provider and then calls the module. It can also be bypassed through the static proxy
 * method when the caller already holds a service, as the application component does. Both paths
 * reject a null interactor.
 */
package com.ixteto.nflfootball.injector.interactor;

import com.ixteto.nflfootball.api.service.EventService;
import com.ixteto.nflfootball.injector.interactor.event.EventInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideEventInteractorFactory
    implements Factory<EventInteractor> {
  private final InteractorModule module;

  /**
   * Resolved once per get(), so successive calls may receive different services, depending on the
   * provider.
   */
  private final Provider<EventService> eventServiceProvider;

  public InteractorModule_ProvideEventInteractorFactory(
      InteractorModule module, Provider<EventService> eventServiceProvider) {
    this.module = module;
    this.eventServiceProvider = eventServiceProvider;
  }

  @Override
  public EventInteractor get() {
    return provideInstance(module, eventServiceProvider);
  }

  public static EventInteractor provideInstance(
      InteractorModule module, Provider<EventService> eventServiceProvider) {
    // The provider is queried here, at call time, not when the factory is created.
    return proxyProvideEventInteractor(module, eventServiceProvider.get());
  }

  public static InteractorModule_ProvideEventInteractorFactory create(
      InteractorModule module, Provider<EventService> eventServiceProvider) {
    // Same as the public constructor; it stores the arguments without checking them for null.
    return new InteractorModule_ProvideEventInteractorFactory(module, eventServiceProvider);
  }

  public static EventInteractor proxyProvideEventInteractor(
      InteractorModule instance, EventService eventService) {
    // A null return from the module's provider throws NullPointerException with the message below
    // instead of entering the graph.
    return Preconditions.checkNotNull(
        instance.provideEventInteractor(eventService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
