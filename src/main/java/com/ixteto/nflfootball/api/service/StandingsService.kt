package com.ixteto.nflfootball.api.service

import com.ixteto.nflfootball.api.ApiClient
import com.ixteto.nflfootball.api.dto.StandingsDTO
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface StandingsService {

    /**
     * With no filters, the server picks year, group and season type; StandingsDTO reports which
     * ones it picked.
     */
    @GET("standings")
    fun getStandings(): Observable<StandingsDTO>

    /**
     * A null filter is left out of the request, so the server takes its default.
     */
    @GET("standings")
    fun getStandings(
        @Query("year") year: Int?,
        @Query("group") group: String?,
        @Query("seasonType") seasonType: String?
    ): Observable<StandingsDTO>

    companion object {
        fun create(): StandingsService = ApiClient.create(StandingsService::class.java)
    }
}
