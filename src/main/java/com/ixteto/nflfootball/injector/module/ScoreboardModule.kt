package com.ixteto.nflfootball.injector.module

import com.ixteto.nflfootball.injector.interactor.scoreboard.ScoreboardInteractor
import com.ixteto.nflfootball.ui.scoreboard.ScoreboardPresenter
import com.ixteto.nflfootball.ui.scoreboard.ScoreboardPresenterImpl
import com.ixteto.nflfootball.ui.scoreboard.ScoreboardView
import dagger.Module
import dagger.Provides

/**
 * A module to wrap the view and presenter used within this module.
 */
@Module
class ScoreboardModule(private var scoreboardView: ScoreboardView) {

    // Scoreboard MVP

    /**
     * Provide a reference to the view for this module.
     */
    @Provides fun provideScoreboardView(): ScoreboardView {
        // Returns the view given to the constructor; the module must be built with the fragment
        // before the component is created.
        return scoreboardView
    }

    /**
     * Provides a reference to the presenter for this module.
     */
    @Provides fun provideScoreboardPresenter(scoreboardView: ScoreboardView, scoreboardInteractor: ScoreboardInteractor): ScoreboardPresenter {
        // Unscoped, so calling scoreboardPresenter twice on one component yields two distinct
        // presenters bound to the same view.
        return ScoreboardPresenterImpl(scoreboardView, scoreboardInteractor)
    }
}
