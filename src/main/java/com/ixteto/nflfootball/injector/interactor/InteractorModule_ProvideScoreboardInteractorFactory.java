/*
 * Supplies a ScoreboardInteractor from InteractorModule, given a ScoreboardService. Held as a
 * Factory, it keeps the module and a service Provider, and get draws the service from the provider
 * before calling the module. Callers that already have a service, like the application component,
 * use the static proxy directly. Either route fails with NullPointerException if the module
 * returns null.
 */
package com.ixteto.nflfootball.injector.interactor;

import com.ixteto.nflfootball.api.service.ScoreboardService;
import com.ixteto.nflfootball.injector.interactor.scoreboard.ScoreboardInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideScoreboardInteractorFactory
    implements Factory<ScoreboardInteractor> {
  private final InteractorModule module;

  /**
   * Queried on each get(), never at construction, so the service is resolved lazily.
   */
  private final Provider<ScoreboardService> scoreboardServiceProvider;

  public InteractorModule_ProvideScoreboardInteractorFactory(
      InteractorModule module, Provider<ScoreboardService> scoreboardServiceProvider) {
    this.module = module;
    this.scoreboardServiceProvider = scoreboardServiceProvider;
  }

  @Override
  public ScoreboardInteractor get() {
    return provideInstance(module, scoreboardServiceProvider);
  }

  public static ScoreboardInteractor provideInstance(
      InteractorModule module, Provider<ScoreboardService> scoreboardServiceProvider) {
    // The provider's result is passed straight through; a null service is not checked here and
    // reaches the module as is.
    return proxyProvideScoreboardInteractor(module, scoreboardServiceProvider.get());
  }

  public static InteractorModule_ProvideScoreboardInteractorFactory create(
      InteractorModule module, Provider<ScoreboardService> scoreboardServiceProvider) {
    // Equivalent to the constructor; no argument is validated.
    return new InteractorModule_ProvideScoreboardInteractorFactory(
        module, scoreboardServiceProvider);
  }

  public static ScoreboardInteractor proxyProvideScoreboardInteractor(
      InteractorModule instance, ScoreboardService scoreboardService) {
    // Guards the module's provider: a null interactor becomes a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        instance.provideScoreboardInteractor(scoreboardService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
