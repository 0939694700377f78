/*
 * Sets a StandingsFragment's standingsPresenter field through a MembersInjector that holds a
 * StandingsPresenter Provider. create and the constructor only store the provider. Calling
 * injectMembers obtains a presenter and delegates the assignment to injectStandingsPresenter.
 */
package com.ixteto.nflfootball.ui.standings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StandingsFragment_MembersInjector implements MembersInjector<StandingsFragment> {
  private final Provider<StandingsPresenter> standingsPresenterProvider;

  public StandingsFragment_MembersInjector(
      Provider<StandingsPresenter> standingsPresenterProvider) {
    this.standingsPresenterProvider = standingsPresenterProvider;
  }

  public static MembersInjector<StandingsFragment> create(
      Provider<StandingsPresenter> standingsPresenterProvider) {
    return new StandingsFragment_MembersInjector(standingsPresenterProvider);
  }

  @Override
  public void injectMembers(StandingsFragment instance) {
    // A fresh get() runs on each call, so scoping comes from the provider's binding.
    injectStandingsPresenter(instance, standingsPresenterProvider.get());
  }

  public static void injectStandingsPresenter(StandingsFragment instance,
      StandingsPresenter standingsPresenter) {
    // Any presenter already in the field is overwritten without a check.
    instance.standingsPresenter = standingsPresenter;
  }
}
