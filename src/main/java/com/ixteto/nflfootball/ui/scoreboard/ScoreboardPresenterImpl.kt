/*
 * Fetches scoreboard data through the interactor on a background IO thread and hands each result
 * to the view on the Android main thread. Each of the three fetch methods builds the same chain:
 * subscribe on Schedulers.io, observe on the main thread, call setScoreboard and then
 * showScoreboard, and log any error under the class's simple name. Each subscription's Disposable
 * is appended to the shared disposables list.
 */
package com.ixteto.nflfootball.ui.scoreboard

import android.util.Log

import com.ixteto.nflfootball.injector.interactor.scoreboard.ScoreboardInteractor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Date

/**
 * Implementation of the ScoreboardPresenter
 *
 * @property scoreboardView the scoreboardView
 * @property scoreboardInteractor the scoreboardInteractor
 */
class ScoreboardPresenterImpl(
    private var scoreboardView: ScoreboardView,
    private var scoreboardInteractor: ScoreboardInteractor
) : ScoreboardPresenter {

    private val tag = javaClass.simpleName

    /**
     * Grows by one entry for each fetch call; nothing in this class removes entries.
     */
    override val disposables = mutableListOf<Disposable>()

    override fun initialize() {}

    /**
     * The Disposable from subscribe is kept, so dispose cancels the request before the view goes.
     */
    override fun getScoreboard() {
        disposables += scoreboardInteractor.getScoreboard()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ scoreboardDTO ->
                scoreboardView.setScoreboard(scoreboardDTO)
                // Runs after setScoreboard, so the view is shown with the new data already set.
                scoreboardView.showScoreboard()
            }, { e -> Log.e(tag, e.message, e) })
    }

    override fun getScoreboardWithUrl(url: String) {
        // Same chain as getScoreboard, with the URL passed to the interactor unchanged.
        disposables += scoreboardInteractor.getScoreboardWithUrl(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ scoreboardDTO ->
                scoreboardView.setScoreboard(scoreboardDTO)
                scoreboardView.showScoreboard()
            }, { e -> Log.e(tag, e.message, e) })
    }

    override fun getScoreboardForDay(date: Date) {
        disposables += scoreboardInteractor.getScoreboardForDay(date)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ scoreboardDTO ->
                scoreboardView.setScoreboard(scoreboardDTO)
                scoreboardView.showScoreboard()
            }, { e -> Log.e(tag, e.message, e) })
    }

}
