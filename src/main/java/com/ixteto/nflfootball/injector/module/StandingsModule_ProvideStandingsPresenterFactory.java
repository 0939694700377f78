/*
 * Produces StandingsPresenter objects for Dagger by calling
 * StandingsModule.provideStandingsPresenter with a StandingsView and a StandingsInteractor read
 * from two stored providers. get delegates to provideInstance, which resolves both providers, and
 * then to proxyProvideStandingsPresenter, which checks the result for null. The module is held as
 * given, so every presenter comes from that one module object. create builds the factory, and the
 * static methods can also be called without one.
 */
package com.ixteto.nflfootball.injector.module;

import com.ixteto.nflfootball.injector.interactor.standings.StandingsInteractor;
import com.ixteto.nflfootball.ui.standings.StandingsPresenter;
import com.ixteto.nflfootball.ui.standings.StandingsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StandingsModule_ProvideStandingsPresenterFactory
    implements Factory<StandingsPresenter> {
  private final StandingsModule module;

  private final Provider<StandingsView> standingsViewProvider;

  private final Provider<StandingsInteractor> standingsInteractorProvider;

  public StandingsModule_ProvideStandingsPresenterFactory(StandingsModule module,
      Provider<StandingsView> standingsViewProvider,
      Provider<StandingsInteractor> standingsInteractorProvider) {
    this.module = module;
    this.standingsViewProvider = standingsViewProvider;
    this.standingsInteractorProvider = standingsInteractorProvider;
  }

  @Override
  public StandingsPresenter get() {
    return provideInstance(module, standingsViewProvider, standingsInteractorProvider);
  }

  public static StandingsPresenter provideInstance(StandingsModule module,
      Provider<StandingsView> standingsViewProvider,
      Provider<StandingsInteractor> standingsInteractorProvider) {
    // Both providers are queried on every call, the view before the interactor, and this class
    // keeps no presenter between calls.
    return proxyProvideStandingsPresenter(module, standingsViewProvider.get(), standingsInteractorProvider.get());
  }

  public static StandingsModule_ProvideStandingsPresenterFactory create(StandingsModule module,
      Provider<StandingsView> standingsViewProvider,
      Provider<StandingsInteractor> standingsInteractorProvider) {
    return new StandingsModule_ProvideStandingsPresenterFactory(module, standingsViewProvider, standingsInteractorProvider);
  }

  public static StandingsPresenter proxyProvideStandingsPresenter(StandingsModule instance,
      StandingsView standingsView, StandingsInteractor standingsInteractor) {
    // A null presenter from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideStandingsPresenter(standingsView, standingsInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
