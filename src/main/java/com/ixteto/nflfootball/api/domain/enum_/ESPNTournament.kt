/*
 * Names a tournament; the enum's only constant is NFL.
 */
package com.ixteto.nflfootball.api.domain.enum_

enum class ESPNTournament {
    NFL
}
