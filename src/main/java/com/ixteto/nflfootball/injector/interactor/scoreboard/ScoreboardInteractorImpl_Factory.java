/*
 * Supplies ScoreboardInteractorImpl instances to Dagger: get delegates to provideInstance, which
 * reads a ScoreboardService from the stored Provider and passes it to the constructor. The static
 * create and newScoreboardInteractorImpl helpers build the factory, or an interactor from a ready
 * service, without going through get.
 */
package com.ixteto.nflfootball.injector.interactor.scoreboard;

import com.ixteto.nflfootball.api.service.ScoreboardService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoreboardInteractorImpl_Factory implements Factory<ScoreboardInteractorImpl> {
  private final Provider<ScoreboardService> scoreboardServiceProvider;

  public ScoreboardInteractorImpl_Factory(Provider<ScoreboardService> scoreboardServiceProvider) {
    this.scoreboardServiceProvider = scoreboardServiceProvider;
  }

  @Override
  public ScoreboardInteractorImpl get() {
    return provideInstance(scoreboardServiceProvider);
  }

  public static ScoreboardInteractorImpl provideInstance(
      Provider<ScoreboardService> scoreboardServiceProvider) {
    // Nothing is cached, so each get call asks the provider again and returns a new interactor.
    return new ScoreboardInteractorImpl(scoreboardServiceProvider.get());
  }

  public static ScoreboardInteractorImpl_Factory create(
      Provider<ScoreboardService> scoreboardServiceProvider) {
    return new ScoreboardInteractorImpl_Factory(scoreboardServiceProvider);
  }

  public static ScoreboardInteractorImpl newScoreboardInteractorImpl(
      ScoreboardService scoreboardService) {
    return new ScoreboardInteractorImpl(scoreboardService);
  }
}
