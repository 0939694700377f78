/*
 * Builds the application-wide dependency graph around a single InteractorModule and exposes the
 * event, scoreboard and standings services and the interactors built on them. The Builder supplies
 * the module, using a default one if none is set. The private constructor copies it in, and each
 * accessor then calls the module's provider methods through the static proxy helpers. Nothing is
 * cached: every accessor call asks the module again, and each interactor accessor first requests
 * its matching service and passes it in. The two inject methods leave their targets untouched.
 */
package com.ixteto.nflfootball.injector.component;

import com.ixteto.nflfootball.MainActivity;
import com.ixteto.nflfootball.MainApplication;
import com.ixteto.nflfootball.api.service.EventService;
import com.ixteto.nflfootball.api.service.ScoreboardService;
import com.ixteto.nflfootball.api.service.StandingsService;
import com.ixteto.nflfootball.injector.interactor.InteractorModule;
import com.ixteto.nflfootball.injector.interactor.InteractorModule_ProvideEventInteractorFactory;
import com.ixteto.nflfootball.injector.interactor.InteractorModule_ProvideEventServiceFactory;
import com.ixteto.nflfootball.injector.interactor.InteractorModule_ProvideScoreboardInteractorFactory;
import com.ixteto.nflfootball.injector.interactor.InteractorModule_ProvideScoreboardServiceFactory;
import com.ixteto.nflfootball.injector.interactor.InteractorModule_ProvideStandingsInteractorFactory;
import com.ixteto.nflfootball.injector.interactor.InteractorModule_ProvideStandingsServiceFactory;
import com.ixteto.nflfootball.injector.interactor.event.EventInteractor;
import com.ixteto.nflfootball.injector.interactor.scoreboard.ScoreboardInteractor;
import com.ixteto.nflfootball.injector.interactor.standings.StandingsInteractor;
import com.ixteto.nflfootball.injector.module.ApplicationModule;

import dagger.internal.Preconditions;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Assigned once in initialize from the Builder and never null afterwards, because build
   * substitutes a default module when none was given.
   */
  private InteractorModule interactorModule;

  private DaggerApplicationComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Works without any setter calls only because build can create the InteractorModule itself.
   */
  public static ApplicationComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.interactorModule = builder.interactorModule;
  }

  @Override
  public EventService eventService() {
    // Delegates to the module's provideEventService; a null result throws NullPointerException
    // from the proxy's precondition.
    return InteractorModule_ProvideEventServiceFactory.proxyProvideEventService(interactorModule);
  }

  @Override
  public EventInteractor eventInteractor() {
    // Asks the module for the EventService again rather than reusing a result from eventService(),
    // so whether both share one object depends only on the module.
    return InteractorModule_ProvideEventInteractorFactory.proxyProvideEventInteractor(
        interactorModule,
        InteractorModule_ProvideEventServiceFactory.proxyProvideEventService(interactorModule));
  }

  @Override
  public ScoreboardService scoreboardService() {
    return InteractorModule_ProvideScoreboardServiceFactory
        .proxyProvideScoreboardService(interactorModule);
  }

  @Override
  public ScoreboardInteractor scoreboardInteractor() {
    // Same two-step pattern as eventInteractor: the service is requested from the module, then
    // handed to the interactor provider.
    return InteractorModule_ProvideScoreboardInteractorFactory
        .proxyProvideScoreboardInteractor(
            interactorModule,
            InteractorModule_ProvideScoreboardServiceFactory
                .proxyProvideScoreboardService(interactorModule));
  }

  @Override
  public StandingsService standingsService() {
    return InteractorModule_ProvideStandingsServiceFactory
        .proxyProvideStandingsService(interactorModule);
  }

  @Override
  public StandingsInteractor standingsInteractor() {
    // Same two-step pattern again, for standings; a null service or interactor fails inside the
    // proxies with NullPointerException.
    return InteractorModule_ProvideStandingsInteractorFactory
        .proxyProvideStandingsInteractor(
            interactorModule,
            InteractorModule_ProvideStandingsServiceFactory
                .proxyProvideStandingsService(interactorModule));
  }

  @Override
  public void inject(MainActivity target) {}

  @Override
  public void inject(MainApplication target) {}

  public static final class Builder {
    private InteractorModule interactorModule;

    private Builder() {}

    /**
     * If the interactorModule setter was never called, a new InteractorModule is created, so build
     * cannot fail for a missing module.
     */
    public ApplicationComponent build() {
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder interactorModule(InteractorModule interactorModule) {
      // A null argument throws NullPointerException here rather than at build time; calling the
      // setter twice keeps the last module.
      this.interactorModule = Preconditions.checkNotNull(interactorModule);
      return this;
    }
  }
}
