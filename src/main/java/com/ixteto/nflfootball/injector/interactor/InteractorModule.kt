/*
 * Supplies the network services, and the interactors built on them, to the application graph. Each
 * service provider takes no arguments and calls the service's create factory. Each interactor
 * provider receives a service, which Dagger gets by calling the matching service provider, and
 * wraps it in its implementation.
 */
package com.ixteto.nflfootball.injector.interactor

import com.ixteto.nflfootball.api.service.EventService
import com.ixteto.nflfootball.api.service.ScoreboardService
import com.ixteto.nflfootball.api.service.StandingsService
import com.ixteto.nflfootball.injector.interactor.event.EventInteractor
import com.ixteto.nflfootball.injector.interactor.event.EventInteractorImpl
import com.ixteto.nflfootball.injector.interactor.scoreboard.ScoreboardInteractor
import com.ixteto.nflfootball.injector.interactor.scoreboard.ScoreboardInteractorImpl
import com.ixteto.nflfootball.injector.interactor.standings.StandingsInteractor
import com.ixteto.nflfootball.injector.interactor.standings.StandingsInteractorImpl
import dagger.Module
import dagger.Provides

/**
 * A module to wrap the Interactors used to load data or interact
 * with domain logic.
 */
@Module
class InteractorModule {

    // Event Interactor

    @Provides
    fun provideEventService(): EventService {
        return EventService.create()
    }

    /**
     * There is no scope annotation, so every request for an interactor also triggers a fresh
     * service from the provider above.
     */
    @Provides
    fun provideEventInteractor(eventService: EventService): EventInteractor {
        return EventInteractorImpl(eventService)
    }

    // Scoreboard Interactor

    @Provides
    fun provideScoreboardService(): ScoreboardService {
        return ScoreboardService.create()
    }

    @Provides
    fun provideScoreboardInteractor(scoreboardService: ScoreboardService): ScoreboardInteractor {
        // It is returned as the interface type, so presenters depend only on ScoreboardInteractor
        // and not on the implementation.
        return ScoreboardInteractorImpl(scoreboardService)
    }

    // Standings Interactor

    @Provides
    fun provideStandingsService(): StandingsService {
        return StandingsService.create()
    }

    @Provides
    fun provideStandingsInteractor(standingsService: StandingsService): StandingsInteractor {
        // The optional year, group and season type arguments pass through this wrapper unchanged
        // to the service.
        return StandingsInteractorImpl(standingsService)
    }
}
