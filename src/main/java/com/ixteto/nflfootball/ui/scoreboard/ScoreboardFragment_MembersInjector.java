/*
 * Sets a ScoreboardFragment's scoreboardPresenter field from a Provider, following Dagger's
 * MembersInjector contract. The provider is captured at construction, directly or through create.
 * Each injectMembers call pulls one presenter and hands it to the static setter.
 */
package com.ixteto.nflfootball.ui.scoreboard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoreboardFragment_MembersInjector implements MembersInjector<ScoreboardFragment> {
  private final Provider<ScoreboardPresenter> scoreboardPresenterProvider;

  public ScoreboardFragment_MembersInjector(
      Provider<ScoreboardPresenter> scoreboardPresenterProvider) {
    this.scoreboardPresenterProvider = scoreboardPresenterProvider;
  }

  public static MembersInjector<ScoreboardFragment> create(
      Provider<ScoreboardPresenter> scoreboardPresenterProvider) {
    return new ScoreboardFragment_MembersInjector(scoreboardPresenterProvider);
  }

  @Override
  public void injectMembers(ScoreboardFragment instance) {
    // Every injection makes a separate get() call, so repeated injection may assign a different
    // instance.
    injectScoreboardPresenter(instance, scoreboardPresenterProvider.get());
  }

  public static void injectScoreboardPresenter(ScoreboardFragment instance,
      ScoreboardPresenter scoreboardPresenter) {
    // Writing the field from this class requires it to be visible within the package.
    instance.scoreboardPresenter = scoreboardPresenter;
  }
}
