/*
 * Supplies ScoreboardService from InteractorModule. Instance get, static provideInstance and the
 * proxy all lead to one null-checked call to provideScoreboardService, so every request reaches
 * the module and nothing is kept.
 */
package com.ixteto.nflfootball.injector.interactor;

import com.ixteto.nflfootball.api.service.ScoreboardService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_ProvideScoreboardServiceFactory
    implements Factory<ScoreboardService> {
  private final InteractorModule module;

  public InteractorModule_ProvideScoreboardServiceFactory(InteractorModule module) {
    // Not null-checked; a null module surfaces only on the first get().
    this.module = module;
  }

  @Override
  public ScoreboardService get() {
    return provideInstance(module);
  }

  public static ScoreboardService provideInstance(InteractorModule module) {
    return proxyProvideScoreboardService(module);
  }

  public static InteractorModule_ProvideScoreboardServiceFactory create(
      InteractorModule module) {
    return new InteractorModule_ProvideScoreboardServiceFactory(module);
  }

  public static ScoreboardService proxyProvideScoreboardService(InteractorModule instance) {
    // A null return from the module throws NullPointerException rather than handing null to the
    // interactor factory.
    return Preconditions.checkNotNull(
        instance.provideScoreboardService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
