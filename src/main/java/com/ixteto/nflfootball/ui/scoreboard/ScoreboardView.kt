package com.ixteto.nflfootball.ui.scoreboard

import com.ixteto.nflfootball.api.dto.ScoreboardDTO
import com.ixteto.nflfootball.ui.BaseView

/**
 * View interface for scoreboard
 */
interface ScoreboardView : BaseView {

    /**
     * Set the scoreboard
     *
     * @param scoreboardDTO the scoreboard object
     */
    fun setScoreboard(scoreboardDTO: ScoreboardDTO)

    /**
     * Show the scoreboard
     */
    fun showScoreboard()
}
