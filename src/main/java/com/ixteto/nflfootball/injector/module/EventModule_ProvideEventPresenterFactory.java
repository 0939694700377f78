/*
 * Produces EventPresenter objects for Dagger by calling EventModule.provideEventPresenter with an
 * EventView and an EventInteractor read from two stored providers. get passes through
 * provideInstance, which resolves both providers, to proxyProvideEventPresenter, which rejects a
 * null result. The module is kept as passed in, so its provide method runs on that same object on
 * every call.
 */
package com.ixteto.nflfootball.injector.module;

import com.ixteto.nflfootball.injector.interactor.event.EventInteractor;
import com.ixteto.nflfootball.ui.event.EventPresenter;
import com.ixteto.nflfootball.ui.event.EventView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventModule_ProvideEventPresenterFactory
    implements Factory<EventPresenter> {
  private final EventModule module;

  private final Provider<EventView> eventViewProvider;

  private final Provider<EventInteractor> eventInteractorProvider;

  public EventModule_ProvideEventPresenterFactory(EventModule module,
      Provider<EventView> eventViewProvider,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventViewProvider = eventViewProvider;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public EventPresenter get() {
    return provideInstance(module, eventViewProvider, eventInteractorProvider);
  }

  public static EventPresenter provideInstance(EventModule module,
      Provider<EventView> eventViewProvider,
      Provider<EventInteractor> eventInteractorProvider) {
    // Java evaluates arguments left to right, so the view provider is read before the interactor
    // provider, and both are read on every call.
    return proxyProvideEventPresenter(module, eventViewProvider.get(), eventInteractorProvider.get());
  }

  public static EventModule_ProvideEventPresenterFactory create(EventModule module,
      Provider<EventView> eventViewProvider,
      Provider<EventInteractor> eventInteractorProvider) {
    return new EventModule_ProvideEventPresenterFactory(module, eventViewProvider, eventInteractorProvider);
  }

  public static EventPresenter proxyProvideEventPresenter(EventModule instance,
      EventView eventView, EventInteractor eventInteractor) {
    // A null from the module method throws a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideEventPresenter(eventView, eventInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
