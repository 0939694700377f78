/*
 * Supplies a StandingsInteractor from InteractorModule, given a StandingsService. As a Factory
 * instance it holds the module and a service Provider, and get resolves the service before asking
 * the module for the interactor. The application component skips the instance and calls the static
 * proxy with a service it obtained itself. Both paths throw on a null interactor.
 */
package com.ixteto.nflfootball.injector.interactor;

import com.ixteto.nflfootball.api.service.StandingsService;
import com.ixteto.nflfootball.injector.interactor.standings.StandingsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideStandingsInteractorFactory
    implements Factory<StandingsInteractor> {
  private final InteractorModule module;

  /**
   * Consulted on every get(), so each interactor may be built around a different service object.
   */
  private final Provider<StandingsService> standingsServiceProvider;

  public InteractorModule_ProvideStandingsInteractorFactory(
      InteractorModule module, Provider<StandingsService> standingsServiceProvider) {
    this.module = module;
    this.standingsServiceProvider = standingsServiceProvider;
  }

  @Override
  public StandingsInteractor get() {
    return provideInstance(module, standingsServiceProvider);
  }

  public static StandingsInteractor provideInstance(
      InteractorModule module, Provider<StandingsService> standingsServiceProvider) {
    // The service is fetched at this moment; its nullness is not checked before it reaches the
    // module.
    return proxyProvideStandingsInteractor(module, standingsServiceProvider.get());
  }

  public static InteractorModule_ProvideStandingsInteractorFactory create(
      InteractorModule module, Provider<StandingsService> standingsServiceProvider) {
    // Equivalent to the constructor, with no argument checks.
    return new InteractorModule_ProvideStandingsInteractorFactory(module, standingsServiceProvider);
  }

  public static StandingsInteractor proxyProvideStandingsInteractor(
      InteractorModule instance, StandingsService standingsService) {
    // Turns a null interactor from the module into a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        instance.provideStandingsInteractor(standingsService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
