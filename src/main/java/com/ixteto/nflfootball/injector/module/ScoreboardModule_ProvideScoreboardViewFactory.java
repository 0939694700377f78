/*
 * Produces ScoreboardView objects for Dagger by calling provideScoreboardView on the stored
 * ScoreboardModule each time get runs. The call passes through provideInstance to
 * proxyProvideScoreboardView, which refuses a null view, and create builds the factory around a
 * module.
 */
package com.ixteto.nflfootball.injector.module;

import com.ixteto.nflfootball.ui.scoreboard.ScoreboardView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScoreboardModule_ProvideScoreboardViewFactory
    implements Factory<ScoreboardView> {
  private final ScoreboardModule module;

  public ScoreboardModule_ProvideScoreboardViewFactory(ScoreboardModule module) {
    this.module = module;
  }

  @Override
  public ScoreboardView get() {
    return provideInstance(module);
  }

  public static ScoreboardView provideInstance(ScoreboardModule module) {
    return proxyProvideScoreboardView(module);
  }

  public static ScoreboardModule_ProvideScoreboardViewFactory create(ScoreboardModule module) {
    return new ScoreboardModule_ProvideScoreboardViewFactory(module);
  }

  public static ScoreboardView proxyProvideScoreboardView(ScoreboardModule instance) {
    // A null from provideScoreboardView throws a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideScoreboardView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
