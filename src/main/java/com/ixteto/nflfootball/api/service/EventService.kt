package com.ixteto.nflfootball.api.service

import com.ixteto.nflfootball.api.ApiClient
import com.ixteto.nflfootball.api.domain.ESPNEvent
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * The games not over yet, soonest first, each with its links.
 */
interface EventService {

    /**
     * Takes no parameters; the server decides which games count as not over.
     */
    @GET("events")
    fun getEvents(): Observable<List<ESPNEvent>>

    companion object {
        fun create(): EventService = ApiClient.create(EventService::class.java)
    }
}
