/*
 * Supplies EventService from InteractorModule. get, provideInstance and proxyProvideEventService
 * all end in the same null-checked call to the module's provideEventService, with no caching.
 */
package com.ixteto.nflfootball.injector.interactor;

import com.ixteto.nflfootball.api.service.EventService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_ProvideEventServiceFactory
    implements Factory<EventService> {
  private final InteractorModule module;

  public InteractorModule_ProvideEventServiceFactory(InteractorModule module) {
    // Stored without a null check; a null module fails only when get is called.
    this.module = module;
  }

  @Override
  public EventService get() {
    return provideInstance(module);
  }

  public static EventService provideInstance(InteractorModule module) {
    return proxyProvideEventService(module);
  }

  public static InteractorModule_ProvideEventServiceFactory create(
      InteractorModule module) {
    return new InteractorModule_ProvideEventServiceFactory(module);
  }

  public static EventService proxyProvideEventService(InteractorModule instance) {
    // A null service from the module throws NullPointerException here.
    return Preconditions.checkNotNull(
        instance.provideEventService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
