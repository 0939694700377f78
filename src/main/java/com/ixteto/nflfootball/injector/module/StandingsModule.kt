package com.ixteto.nflfootball.injector.module

import com.ixteto.nflfootball.injector.interactor.standings.StandingsInteractor
import com.ixteto.nflfootball.ui.standings.StandingsPresenter
import com.ixteto.nflfootball.ui.standings.StandingsPresenterImpl
import com.ixteto.nflfootball.ui.standings.StandingsView
import dagger.Module
import dagger.Provides

/**
 * A module to wrap the view and presenter used within this module.
 */
@Module
class StandingsModule(private var standingsView: StandingsView) {

    // Standings MVP

    /**
     * Provide a reference to the view for this module.
     */
    @Provides fun provideStandingsView(): StandingsView {
        // Returns the view given to the constructor; the module must be built with the fragment
        // before the component is created.
        return standingsView
    }

    /**
     * Provides a reference to the presenter for this module.
     */
    @Provides fun provideStandingsPresenter(standingsView: StandingsView, standingsInteractor: StandingsInteractor): StandingsPresenter {
        // Unscoped, so calling standingsPresenter twice on one component yields two distinct
        // presenters bound to the same view.
        return StandingsPresenterImpl(standingsView, standingsInteractor)
    }
}
