/*
 * Produces ScoreboardPresenter objects for Dagger by calling
 * ScoreboardModule.provideScoreboardPresenter with a ScoreboardView and a ScoreboardInteractor
 * read from two stored providers. get delegates to provideInstance, which resolves both providers,
 * and then to proxyProvideScoreboardPresenter, which checks the result for null. The module is
 * held as given, so every presenter comes from that one module object. create builds the factory,
 * and the static methods can also be called without one.
 */
package com.ixteto.nflfootball.injector.module;

import com.ixteto.nflfootball.injector.interactor.scoreboard.ScoreboardInteractor;
import com.ixteto.nflfootball.ui.scoreboard.ScoreboardPresenter;
import com.ixteto.nflfootball.ui.scoreboard.ScoreboardView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScoreboardModule_ProvideScoreboardPresenterFactory
    implements Factory<ScoreboardPresenter> {
  private final ScoreboardModule module;

  private final Provider<ScoreboardView> scoreboardViewProvider;

  private final Provider<ScoreboardInteractor> scoreboardInteractorProvider;

  public ScoreboardModule_ProvideScoreboardPresenterFactory(ScoreboardModule module,
      Provider<ScoreboardView> scoreboardViewProvider,
      Provider<ScoreboardInteractor> scoreboardInteractorProvider) {
    this.module = module;
    this.scoreboardViewProvider = scoreboardViewProvider;
    this.scoreboardInteractorProvider = scoreboardInteractorProvider;
  }

  @Override
  public ScoreboardPresenter get() {
    return provideInstance(module, scoreboardViewProvider, scoreboardInteractorProvider);
  }

  public static ScoreboardPresenter provideInstance(ScoreboardModule module,
      Provider<ScoreboardView> scoreboardViewProvider,
      Provider<ScoreboardInteractor> scoreboardInteractorProvider) {
    // Both providers are read on every call, the view first and the interactor second, so each get
    // can receive different dependencies unless those providers reuse their objects.
    return proxyProvideScoreboardPresenter(module, scoreboardViewProvider.get(), scoreboardInteractorProvider.get());
  }

  public static ScoreboardModule_ProvideScoreboardPresenterFactory create(
      ScoreboardModule module, Provider<ScoreboardView> scoreboardViewProvider,
      Provider<ScoreboardInteractor> scoreboardInteractorProvider) {
    return new ScoreboardModule_ProvideScoreboardPresenterFactory(module, scoreboardViewProvider, scoreboardInteractorProvider);
  }

  public static ScoreboardPresenter proxyProvideScoreboardPresenter(ScoreboardModule instance,
      ScoreboardView scoreboardView, ScoreboardInteractor scoreboardInteractor) {
    // A null presenter from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideScoreboardPresenter(scoreboardView, scoreboardInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
