/*
 * Builds the per-screen graph that supplies ScoreboardFragment with a ScoreboardPresenter. An
 * instance exists only after the Builder has received both a ScoreboardModule and an
 * ApplicationComponent. scoreboardPresenter pairs the view provided by ScoreboardModule with the
 * ScoreboardInteractor from the application component, and inject stores the result in the
 * fragment through its members injector.
 */
package com.ixteto.nflfootball.injector.component;

import com.ixteto.nflfootball.injector.module.ScoreboardModule;
import com.ixteto.nflfootball.injector.module.ScoreboardModule_ProvideScoreboardPresenterFactory;
import com.ixteto.nflfootball.injector.module.ScoreboardModule_ProvideScoreboardViewFactory;
import com.ixteto.nflfootball.ui.scoreboard.ScoreboardFragment;
import com.ixteto.nflfootball.ui.scoreboard.ScoreboardFragment_MembersInjector;
import com.ixteto.nflfootball.ui.scoreboard.ScoreboardPresenter;

import dagger.internal.Preconditions;

public final class DaggerScoreboardComponent implements ScoreboardComponent {
  private ScoreboardModule scoreboardModule;

  /**
   * Parent graph whose scoreboardInteractor accessor is invoked once per presenter built.
   */
  private ApplicationComponent applicationComponent;

  private DaggerScoreboardComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.scoreboardModule = builder.scoreboardModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(ScoreboardFragment scoreboardFragment) {
    injectScoreboardFragment(scoreboardFragment);
  }

  @Override
  public ScoreboardPresenter scoreboardPresenter() {
    // The module's view is obtained before the interactor, and the null check on the interactor
    // runs before the presenter provider is reached, so a null interactor aborts the whole call
    // with NullPointerException.
    return ScoreboardModule_ProvideScoreboardPresenterFactory
        .proxyProvideScoreboardPresenter(
            scoreboardModule,
            ScoreboardModule_ProvideScoreboardViewFactory
                .proxyProvideScoreboardView(scoreboardModule),
            Preconditions.checkNotNull(
                applicationComponent.scoreboardInteractor(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private ScoreboardFragment injectScoreboardFragment(ScoreboardFragment instance) {
    // Each injection builds a new presenter; no instance is kept on the component.
    ScoreboardFragment_MembersInjector.injectScoreboardPresenter(instance, scoreboardPresenter());
    return instance;
  }

  public static final class Builder {
    private ScoreboardModule scoreboardModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ScoreboardComponent build() {
      if (scoreboardModule == null) {
        // build checks the module first, so when both are missing the message names
        // ScoreboardModule rather than ApplicationComponent.
        throw new IllegalStateException(ScoreboardModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerScoreboardComponent(this);
    }

    public Builder scoreboardModule(ScoreboardModule scoreboardModule) {
      // Rejects null at once with NullPointerException, so build's own null check only catches a
      // setter that was never called.
      this.scoreboardModule = Preconditions.checkNotNull(scoreboardModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // The component is stored by reference and queried later, on each presenter request.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
