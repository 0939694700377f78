/*
 * Declares standings requests, unfiltered or by year, group and season type.
 */
package com.ixteto.nflfootball.ui.standings

import com.ixteto.nflfootball.ui.BasePresenter

interface StandingsPresenter : BasePresenter {
    fun getStandings()
    fun getStandings(year: Int?, group: String?, seasonType: String?)
}
