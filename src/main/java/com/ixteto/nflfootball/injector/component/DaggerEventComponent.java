/*
 * Builds the per-screen graph that gives EventFragment its EventPresenter. The Builder must
 * receive both an EventModule and an ApplicationComponent, and build rejects a missing one with
 * IllegalStateException. eventPresenter combines the view from EventModule with the
 * EventInteractor taken from the application component. inject writes that presenter into the
 * fragment.
 */
package com.ixteto.nflfootball.injector.component;

import com.ixteto.nflfootball.injector.module.EventModule;
import com.ixteto.nflfootball.injector.module.EventModule_ProvideEventPresenterFactory;
import com.ixteto.nflfootball.injector.module.EventModule_ProvideEventViewFactory;
import com.ixteto.nflfootball.ui.event.EventFragment;
import com.ixteto.nflfootball.ui.event.EventFragment_MembersInjector;
import com.ixteto.nflfootball.ui.event.EventPresenter;

import dagger.internal.Preconditions;

public final class DaggerEventComponent implements EventComponent {
  private EventModule eventModule;

  /**
   * Parent graph supplying the EventInteractor; its accessor is called afresh on every
   * eventPresenter() call.
   */
  private ApplicationComponent applicationComponent;

  private DaggerEventComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.eventModule = builder.eventModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(EventFragment eventFragment) {
    injectEventFragment(eventFragment);
  }

  @Override
  public EventPresenter eventPresenter() {
    // Arguments are evaluated left to right: the view is requested from the module first, then the
    // interactor from the application component, and a null interactor throws NullPointerException
    // before the presenter provider runs.
    return EventModule_ProvideEventPresenterFactory.proxyProvideEventPresenter(
        eventModule,
        EventModule_ProvideEventViewFactory.proxyProvideEventView(eventModule),
        Preconditions.checkNotNull(
            applicationComponent.eventInteractor(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private EventFragment injectEventFragment(EventFragment instance) {
    // The presenter is created at injection time, so injecting the same fragment twice replaces it
    // with a second one from new provider calls.
    EventFragment_MembersInjector.injectEventPresenter(instance, eventPresenter());
    return instance;
  }

  public static final class Builder {
    private EventModule eventModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public EventComponent build() {
      if (eventModule == null) {
        // Unlike the application component, neither dependency has a default, so skipping either
        // setter makes build throw.
        throw new IllegalStateException(EventModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEventComponent(this);
    }

    public Builder eventModule(EventModule eventModule) {
      // A null module throws NullPointerException immediately; the last value set wins.
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
