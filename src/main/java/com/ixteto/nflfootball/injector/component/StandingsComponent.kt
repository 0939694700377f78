/*
 * Activity-scoped component that assembles the standings presenter from StandingsModule's view and
 * ApplicationComponent's StandingsInteractor.
 */
package com.ixteto.nflfootball.injector.component

import com.ixteto.nflfootball.injector.PerActivity
import com.ixteto.nflfootball.injector.module.StandingsModule
import com.ixteto.nflfootball.ui.standings.StandingsFragment
import com.ixteto.nflfootball.ui.standings.StandingsPresenter
import dagger.Component

/**
 * A component whose lifetime is the life of the activity.
 */
@PerActivity
@Component(dependencies = arrayOf(ApplicationComponent::class), modules = arrayOf(StandingsModule::class))
interface StandingsComponent {

    /**
     * The builder must be given the ApplicationComponent and a StandingsModule holding the view,
     * because Dagger cannot create a module that takes constructor arguments.
     */
    fun inject (standingsFragment: StandingsFragment)

    fun standingsPresenter(): StandingsPresenter
}
