package com.ixteto.nflfootball.injector.interactor.scoreboard

import com.ixteto.nflfootball.api.dto.ScoreboardDTO
import com.ixteto.nflfootball.api.service.ScoreboardService
import com.ixteto.nflfootball.util.DateUtil
import io.reactivex.Observable
import java.util.Date
import javax.inject.Inject

/**
 * Implementation of the Scoreboard interactor.
 */
class ScoreboardInteractorImpl @Inject constructor(private var scoreboardService: ScoreboardService) : ScoreboardInteractor {

    /**
     * Fetches a scoreboard from the default URL.
     *
     * @return An observable scoreboard
     */
    override fun getScoreboard(): Observable<ScoreboardDTO> {
        // Returns the service Observable as is; subscribers choose the schedulers.
        return this.scoreboardService.getScoreboard()
    }

    /**
     * Fetches a scoreboard DTO from a specific URL.
     *
     * @param url The URL to hit
     *
     * @return An observable scoreboard DTO.
     */
    override fun getScoreboardWithUrl(url: String): Observable<ScoreboardDTO> {
        // The url is forwarded untouched, with no checks for empty or malformed values.
        return this.scoreboardService.getScoreboardWithUrl(url)
    }

    /**
     * Fetches the scoreboard for a given day.
     *
     * @param date The date of the events
     *
     * @return An observable scoreboard
     */
    override fun getScoreboardForDay(date: Date): Observable<ScoreboardDTO> {
        // The Date is turned into a string with DateUtil.DAY_FORMAT before the call, so the
        // service only ever sees that format's text, not a Date.
        return this.scoreboardService.getScoreboardForDay(DateUtil.DAY_FORMAT.format(date))
    }
}
