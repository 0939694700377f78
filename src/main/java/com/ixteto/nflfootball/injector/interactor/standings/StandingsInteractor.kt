package com.ixteto.nflfootball.injector.interactor.standings

import com.ixteto.nflfootball.api.dto.StandingsDTO
import io.reactivex.Observable

/**
 * Interactor used to load standings.
 */
interface StandingsInteractor {
    /**
     * Fetches the standings.
     *
     * @return An observable standings object
     */
    fun getStandings(): Observable<StandingsDTO>

    /**
     * Get the standings from the specified parameters.
     *
     * @param year The year we're looking for
     * @param group The group we're looking for
     * @param seasonType The season type we're looking for
     *
     * @return An observable standings object
     */
    fun getStandings(year: Int?, group: String?, seasonType: String?): Observable<StandingsDTO>
}
