/*
 * Activity-scoped component in which ScoreboardModule supplies the view and presenter.
 * ScoreboardInteractor comes from ApplicationComponent's provision method.
 */
package com.ixteto.nflfootball.injector.component

import com.ixteto.nflfootball.injector.PerActivity
import com.ixteto.nflfootball.injector.module.ScoreboardModule
import com.ixteto.nflfootball.ui.scoreboard.ScoreboardFragment
import com.ixteto.nflfootball.ui.scoreboard.ScoreboardPresenter
import dagger.Component

/**
 * A component whose lifetime is the life of the activity.
 */
@PerActivity
@Component(dependencies = arrayOf(ApplicationComponent::class), modules = arrayOf(ScoreboardModule::class))
interface ScoreboardComponent {

    fun inject (scoreboardFragment: ScoreboardFragment)

    /**
     * Each call builds a new presenter, because the module's provider has no scope annotation.
     */
    fun scoreboardPresenter(): ScoreboardPresenter
}
