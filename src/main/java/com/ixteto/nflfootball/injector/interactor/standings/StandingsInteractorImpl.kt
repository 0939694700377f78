package com.ixteto.nflfootball.injector.interactor.standings

import com.ixteto.nflfootball.api.dto.StandingsDTO
import com.ixteto.nflfootball.api.service.StandingsService
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Implementation of the Standings interactor.
 */
class StandingsInteractorImpl @Inject constructor(private var standingsService: StandingsService) : StandingsInteractor {

    /**
     * Returns standings from ESPN
     *
     * @return An observable standings object
     */
    override fun getStandings(): Observable<StandingsDTO> {
        // Forwards to the service without parameters and adds no caching or retry.
        return this.standingsService.getStandings()
    }

    /**
     * Get the standings from the specified parameters.
     *
     * @param year The year we're looking for
     * @param group The group we're looking for
     * @param seasonType The season type we're looking for
     *
     * @return An observable standings object
     */
    override fun getStandings(year: Int?, group: String?, seasonType: String?): Observable<StandingsDTO> {
        // Null arguments are passed through as they are; how a null is handled is up to the
        // service.
        return this.standingsService.getStandings(year, group, seasonType)
    }
}
