/*
 * The presenter calls setStandings with the data, then showStandings.
 */
package com.ixteto.nflfootball.ui.standings

import com.ixteto.nflfootball.api.dto.StandingsDTO
import com.ixteto.nflfootball.ui.BaseView

interface StandingsView: BaseView
{
    fun setStandings(standings: StandingsDTO)
    fun showStandings()
}
