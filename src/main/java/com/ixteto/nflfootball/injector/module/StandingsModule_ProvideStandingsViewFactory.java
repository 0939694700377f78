/*
 * Produces StandingsView objects for Dagger by calling provideStandingsView on the stored
 * StandingsModule each time get runs. The call passes through provideInstance to
 * proxyProvideStandingsView, which refuses a null view, and create builds the factory around a
 * module.
 */
package com.ixteto.nflfootball.injector.module;

import com.ixteto.nflfootball.ui.standings.StandingsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StandingsModule_ProvideStandingsViewFactory
    implements Factory<StandingsView> {
  private final StandingsModule module;

  public StandingsModule_ProvideStandingsViewFactory(StandingsModule module) {
    this.module = module;
  }

  @Override
  public StandingsView get() {
    return provideInstance(module);
  }

  public static StandingsView provideInstance(StandingsModule module) {
    return proxyProvideStandingsView(module);
  }

  public static StandingsModule_ProvideStandingsViewFactory create(StandingsModule module) {
    return new StandingsModule_ProvideStandingsViewFactory(module);
  }

  public static StandingsView proxyProvideStandingsView(StandingsModule instance) {
    // A null from provideStandingsView throws a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideStandingsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
