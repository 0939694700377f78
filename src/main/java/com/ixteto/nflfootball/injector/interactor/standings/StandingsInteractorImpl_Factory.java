/*
 * Supplies StandingsInteractorImpl instances to Dagger: get hands the stored Provider to
 * provideInstance, which reads one StandingsService and passes it to the constructor. The static
 * create and newStandingsInteractorImpl helpers let callers build the factory, or build an
 * interactor from a ready service.
 */
package com.ixteto.nflfootball.injector.interactor.standings;

import com.ixteto.nflfootball.api.service.StandingsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StandingsInteractorImpl_Factory implements Factory<StandingsInteractorImpl> {
  private final Provider<StandingsService> standingsServiceProvider;

  public StandingsInteractorImpl_Factory(Provider<StandingsService> standingsServiceProvider) {
    this.standingsServiceProvider = standingsServiceProvider;
  }

  @Override
  public StandingsInteractorImpl get() {
    return provideInstance(standingsServiceProvider);
  }

  public static StandingsInteractorImpl provideInstance(
      Provider<StandingsService> standingsServiceProvider) {
    // Each call builds a new interactor and queries the provider again, because this class keeps
    // no instance.
    return new StandingsInteractorImpl(standingsServiceProvider.get());
  }

  public static StandingsInteractorImpl_Factory create(
      Provider<StandingsService> standingsServiceProvider) {
    return new StandingsInteractorImpl_Factory(standingsServiceProvider);
  }

  public static StandingsInteractorImpl newStandingsInteractorImpl(
      StandingsService standingsService) {
    return new StandingsInteractorImpl(standingsService);
  }
}
