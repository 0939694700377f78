/*
 * Supplies StandingsService from InteractorModule. get, provideInstance and
 * proxyProvideStandingsService all funnel into the same null-checked call to
 * provideStandingsService, so each request reaches the module and nothing is cached.
 */
package com.ixteto.nflfootball.injector.interactor;

import com.ixteto.nflfootball.api.service.StandingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_ProvideStandingsServiceFactory
    implements Factory<StandingsService> {
  private final InteractorModule module;

  public InteractorModule_ProvideStandingsServiceFactory(InteractorModule module) {
    // Stored unchecked; a null module only fails when a service is requested.
    this.module = module;
  }

  @Override
  public StandingsService get() {
    return provideInstance(module);
  }

  public static StandingsService provideInstance(InteractorModule module) {
    return proxyProvideStandingsService(module);
  }

  public static InteractorModule_ProvideStandingsServiceFactory create(
      InteractorModule module) {
    return new InteractorModule_ProvideStandingsServiceFactory(module);
  }

  public static StandingsService proxyProvideStandingsService(InteractorModule instance) {
    // A null service from the module throws NullPointerException here, before it can reach the
    // standings interactor.
    return Preconditions.checkNotNull(
        instance.provideStandingsService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
