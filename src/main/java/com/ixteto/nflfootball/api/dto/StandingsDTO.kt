package com.ixteto.nflfootball.api.dto

import com.ixteto.nflfootball.api.domain.ESPNTeam

/**
 * The teams of each conference or division for the chosen year, group and season type, with the
 * choices the server offers.
 */
data class StandingsDTO(
    val teamMap: MutableMap<String, List<ESPNTeam>> = LinkedHashMap(),
    val filterYears: List<Int> = ArrayList(),
    val filterGroups: List<String> = ArrayList(),
    val filterSeasonTypes: List<String> = ArrayList(),
    val year: Int? = null,
    val group: String? = null,
    val seasonType: String? = null
)
