/*
 * Sets an EventFragment's eventPresenter field from an EventPresenter Provider, as a Dagger
 * MembersInjector. injectMembers fetches a presenter and passes it to the static
 * injectEventPresenter, which callers can also use directly with a presenter they already hold.
 */
package com.ixteto.nflfootball.ui.event;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventFragment_MembersInjector implements MembersInjector<EventFragment> {
  private final Provider<EventPresenter> eventPresenterProvider;

  public EventFragment_MembersInjector(Provider<EventPresenter> eventPresenterProvider) {
    this.eventPresenterProvider = eventPresenterProvider;
  }

  public static MembersInjector<EventFragment> create(
      Provider<EventPresenter> eventPresenterProvider) {
    return new EventFragment_MembersInjector(eventPresenterProvider);
  }

  @Override
  public void injectMembers(EventFragment instance) {
    // Calls get() once per injected fragment; whether this yields a new or shared presenter
    // depends on how the provider is bound.
    injectEventPresenter(instance, eventPresenterProvider.get());
  }

  public static void injectEventPresenter(EventFragment instance,
      EventPresenter eventPresenter) {
    instance.eventPresenter = eventPresenter;
  }
}
