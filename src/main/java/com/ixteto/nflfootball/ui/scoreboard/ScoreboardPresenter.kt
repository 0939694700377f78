/*
 * Declares the fetches the scoreboard screen asks for: default, by date, or by filter URL.
 */
package com.ixteto.nflfootball.ui.scoreboard

import com.ixteto.nflfootball.ui.BasePresenter

import java.util.Date

interface ScoreboardPresenter : BasePresenter {

    fun getScoreboard()

    fun getScoreboardForDay(date: Date)

    fun getScoreboardWithUrl(url: String)
}
