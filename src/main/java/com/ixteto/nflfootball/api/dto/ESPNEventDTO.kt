package com.ixteto.nflfootball.api.dto

import com.ixteto.nflfootball.api.domain.ESPNTeam
import java.util.Date

/**
 * One game: its start, clock text, network and the two teams.
 */
data class ESPNEventDTO(
    val startDate: Date? = null,
    val displayClock: String? = null,
    val network: String? = null,
    val away: ESPNTeam? = null,
    val home: ESPNTeam? = null
)
