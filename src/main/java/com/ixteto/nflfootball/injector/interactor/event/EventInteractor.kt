package com.ixteto.nflfootball.injector.interactor.event

import com.ixteto.nflfootball.api.domain.ESPNEvent
import io.reactivex.Observable

/**
 * Interactor used to load events.
 */
interface EventInteractor {
    /**
     * Get the events.
     */
    fun getEvents(): Observable<List<ESPNEvent>>
}
