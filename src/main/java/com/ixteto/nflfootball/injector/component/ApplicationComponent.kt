/*
 * Defines the singleton Dagger graph built from ApplicationModule and InteractorModule. Its inject
 * methods fill injected fields in the application and main activity. Its provision methods expose
 * services and interactors, so the activity-scoped components that depend on it can resolve them.
 */
package com.ixteto.nflfootball.injector.component

import com.ixteto.nflfootball.MainActivity
import com.ixteto.nflfootball.MainApplication
import com.ixteto.nflfootball.api.service.EventService
import com.ixteto.nflfootball.api.service.ScoreboardService
import com.ixteto.nflfootball.api.service.StandingsService
import com.ixteto.nflfootball.injector.interactor.InteractorModule
import com.ixteto.nflfootball.injector.interactor.event.EventInteractor
import com.ixteto.nflfootball.injector.interactor.scoreboard.ScoreboardInteractor
import com.ixteto.nflfootball.injector.interactor.standings.StandingsInteractor
import com.ixteto.nflfootball.injector.module.ApplicationModule
import dagger.Component
import javax.inject.Singleton

/**
 * A component whose lifetime is the life of the application.
 */
@Singleton
@Component(modules = arrayOf(ApplicationModule::class, InteractorModule::class))
interface ApplicationComponent {

    fun inject (application: MainApplication)
    fun inject (mainActivity: MainActivity)

    /**
     * The InteractorModule providers carry no scope, so each call here runs the provider again and
     * returns a new service.
     */
    fun eventService(): EventService
    fun scoreboardService(): ScoreboardService
    fun standingsService(): StandingsService

    fun eventInteractor(): EventInteractor
    fun scoreboardInteractor(): ScoreboardInteractor
    fun standingsInteractor(): StandingsInteractor
}
