package com.ixteto.nflfootball.api.service

import com.ixteto.nflfootball.api.ApiClient
import com.ixteto.nflfootball.api.dto.ScoreboardDTO
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * Filter urls from ScoreboardDTO go to getScoreboardWithUrl unchanged, as paths such as
 * scoreboard/year/<year>/seasontype/<type>/week/<week>.
 */
interface ScoreboardService {

    /**
     * The current week's scoreboard.
     */
    @GET("scoreboard")
    fun getScoreboard(): Observable<ScoreboardDTO>

    /**
     * A year's or a week's scoreboard, from a filter url relative to the base url.
     */
    @GET
    fun getScoreboardWithUrl(@Url url: String): Observable<ScoreboardDTO>

    /**
     * The games of one UTC day, given as DateUtil.DAY_FORMAT text.
     */
    @GET("scoreboard/day/{day}")
    fun getScoreboardForDay(@Path("day") day: String): Observable<ScoreboardDTO>

    companion object {
        fun create(): ScoreboardService = ApiClient.create(ScoreboardService::class.java)
    }
}
