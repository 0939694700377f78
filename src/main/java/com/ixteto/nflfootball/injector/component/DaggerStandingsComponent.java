/*
 * Builds the per-screen graph that supplies StandingsFragment with a StandingsPresenter. The
 * Builder requires a StandingsModule and an ApplicationComponent, throwing IllegalStateException
 * from build if either is missing. standingsPresenter joins the module's view with the
 * StandingsInteractor from the application component, and inject assigns the result through the
 * fragment's members injector.
 */
package com.ixteto.nflfootball.injector.component;

import com.ixteto.nflfootball.injector.module.StandingsModule;
import com.ixteto.nflfootball.injector.module.StandingsModule_ProvideStandingsPresenterFactory;
import com.ixteto.nflfootball.injector.module.StandingsModule_ProvideStandingsViewFactory;
import com.ixteto.nflfootball.ui.standings.StandingsFragment;
import com.ixteto.nflfootball.ui.standings.StandingsFragment_MembersInjector;
import com.ixteto.nflfootball.ui.standings.StandingsPresenter;

import dagger.internal.Preconditions;

public final class DaggerStandingsComponent implements StandingsComponent {
  private StandingsModule standingsModule;

  /**
   * Parent graph whose standingsInteractor accessor runs once per presenter built.
   */
  private ApplicationComponent applicationComponent;

  private DaggerStandingsComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.standingsModule = builder.standingsModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(StandingsFragment standingsFragment) {
    injectStandingsFragment(standingsFragment);
  }

  @Override
  public StandingsPresenter standingsPresenter() {
    // The view is requested from the module before the interactor is fetched; a null interactor
    // throws NullPointerException with the message below and no presenter is created.
    return StandingsModule_ProvideStandingsPresenterFactory.proxyProvideStandingsPresenter(
        standingsModule,
        StandingsModule_ProvideStandingsViewFactory.proxyProvideStandingsView(standingsModule),
        Preconditions.checkNotNull(
            applicationComponent.standingsInteractor(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private StandingsFragment injectStandingsFragment(StandingsFragment instance) {
    // The presenter is built during injection itself, so repeat injections each get a separate
    // instance.
    StandingsFragment_MembersInjector.injectStandingsPresenter(instance, standingsPresenter());
    return instance;
  }

  public static final class Builder {
    private StandingsModule standingsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public StandingsComponent build() {
      if (standingsModule == null) {
        // The module is checked before the application component, so its message appears first
        // when both are absent.
        throw new IllegalStateException(StandingsModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStandingsComponent(this);
    }

    public Builder standingsModule(StandingsModule standingsModule) {
      // A null module throws NullPointerException here; the last module set is the one used.
      this.standingsModule = Preconditions.checkNotNull(standingsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Kept by reference and consulted lazily, at each presenter request.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
