package com.ixteto.nflfootball.api.dto

/**
 * One week's games, with the year, season type and week shown, and the filters: every year with
 * its url, and the weeks of the year shown.
 */
data class ScoreboardDTO(
    val events: List<ESPNEventDTO> = ArrayList(),
    val filters: List<FilterYear> = ArrayList(),
    val year: Int? = null,
    val type: Int? = null,
    val week: Int? = null
) {
    /**
     * A year on offer; its url loads that year's scoreboard.
     */
    data class FilterYear(
        val year: Int? = null,
        val url: String? = null,
        val weeks: List<FilterWeek> = ArrayList()
    )

    /**
     * A week of the shown year; its url, relative to the base url, loads that week.
     */
    data class FilterWeek(
        val name: String? = null,
        val url: String? = null
    )
}
