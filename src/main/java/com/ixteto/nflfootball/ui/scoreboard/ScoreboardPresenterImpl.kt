package com.ixteto.nflfootball.ui.scoreboard

import android.annotation.SuppressLint
import android.util.Log

import com.ixteto.nflfootball.injector.interactor.scoreboard.ScoreboardInteractor

import io.reactivex.android.schedulers.AndroidSchedulers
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

    override fun initialize() {}

    /**
     * The Disposable from subscribe is dropped, so the request cannot be cancelled and still
     * reaches the view after it is gone; the annotation only silences the lint warning.
     */
    @SuppressLint("CheckResult")
    override fun getScoreboard() {
        // Fetch runs on the io scheduler and results are delivered on the main thread, so the view
        // calls happen on the UI thread. Errors are only logged and the view is left unchanged.
        scoreboardInteractor.getScoreboard()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ scoreboardDTO ->
                scoreboardView.setScoreboard(scoreboardDTO)
                // The data is set before the scoreboard is shown so it is never shown empty.
                scoreboardView.showScoreboard()
            }, { e -> Log.e(tag, e.message, e) })
    }

    @SuppressLint("CheckResult")
    override fun getScoreboardWithUrl(url: String) {
        scoreboardInteractor.getScoreboardWithUrl(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ scoreboardDTO ->
                scoreboardView.setScoreboard(scoreboardDTO)
                scoreboardView.showScoreboard()
            }, { e -> Log.e(tag, e.message, e) })
    }

    /**
     * Same flow as getScoreboard, but for the given day.
     */
    override fun getScoreboardForDay(date: Date) {
        scoreboardInteractor.getScoreboardForDay(date)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ scoreboardDTO ->
                scoreboardView.setScoreboard(scoreboardDTO)
                scoreboardView.showScoreboard()
            }, { e -> Log.e(tag, e.message, e) })
    }

}
