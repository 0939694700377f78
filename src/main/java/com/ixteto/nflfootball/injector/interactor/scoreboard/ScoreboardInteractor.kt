package com.ixteto.nflfootball.injector.interactor.scoreboard

import com.ixteto.nflfootball.api.dto.ScoreboardDTO
import io.reactivex.Observable
import java.util.Date

/**
 * Interactor used to load scoreboards.
 */
interface ScoreboardInteractor {
    /**
     * Fetches a scoreboard from the default URL.
     *
     * @return An observable scoreboard
     */
    fun getScoreboard(): Observable<ScoreboardDTO>

    /**
     * Fetches a scoreboard from a specific URL.
     *
     * @return An observable scoreboard
     */
    fun getScoreboardWithUrl(url: String): Observable<ScoreboardDTO>

    /**
     * Fetches the scoreboard for a given day.
     *
     * @param date The date of the events
     *
     * @return An observable scoreboard
     */
    fun getScoreboardForDay(date: Date): Observable<ScoreboardDTO>
}
