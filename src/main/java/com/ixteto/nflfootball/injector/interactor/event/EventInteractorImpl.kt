package com.ixteto.nflfootball.injector.interactor.event

import com.ixteto.nflfootball.api.domain.ESPNEvent
import com.ixteto.nflfootball.api.service.EventService
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Implementation of the Event interactor.
 */
class EventInteractorImpl @Inject constructor(private var eventService: EventService) : EventInteractor {

    // Event Methods

    /**
     * Returns a list of events.
     */
    override fun getEvents(): Observable<List<ESPNEvent>> {
        // Passes the service Observable through unchanged; no threading or error handling is added
        // here.
        return this.eventService.getEvents()
    }
}
