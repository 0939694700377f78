/*
 * Supplies EventInteractorImpl instances to Dagger by reading an EventService from the stored
 * Provider and passing it to the constructor. Static helpers build the factory, or build an
 * instance from either a provider or a ready service.
 */
package com.ixteto.nflfootball.injector.interactor.event;

import com.ixteto.nflfootball.api.service.EventService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventInteractorImpl_Factory implements Factory<EventInteractorImpl> {
  private final Provider<EventService> eventServiceProvider;

  public EventInteractorImpl_Factory(Provider<EventService> eventServiceProvider) {
    this.eventServiceProvider = eventServiceProvider;
  }

  @Override
  public EventInteractorImpl get() {
    return provideInstance(eventServiceProvider);
  }

  public static EventInteractorImpl provideInstance(Provider<EventService> eventServiceProvider) {
    // The provider is read again on each call and no interactor is cached here, so every get
    // returns a new EventInteractorImpl.
    return new EventInteractorImpl(eventServiceProvider.get());
  }

  public static EventInteractorImpl_Factory create(Provider<EventService> eventServiceProvider) {
    return new EventInteractorImpl_Factory(eventServiceProvider);
  }

  public static EventInteractorImpl newEventInteractorImpl(EventService eventService) {
    return new EventInteractorImpl(eventService);
  }
}
