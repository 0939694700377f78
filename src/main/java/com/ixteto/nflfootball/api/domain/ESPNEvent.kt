/*
 * Pairs an optional event DTO with a list of links, which is empty if none is given.
 */
package com.ixteto.nflfootball.api.domain

import com.ixteto.nflfootball.api.dto.ESPNEventDTO

data class ESPNEvent(
    val links: List<Link> = ArrayList(),
    val eventDTO: ESPNEventDTO?,
)
