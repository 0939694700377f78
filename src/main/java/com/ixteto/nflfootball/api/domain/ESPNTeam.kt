/*
 * Team values in which every field except lineScores is nullable and has no default. lineScores
 * defaults to empty and may hold nulls.
 */
package com.ixteto.nflfootball.api.domain

data class ESPNTeam(
    val fullName: String?,
    val record: String?,
    val points: String?,
    val winner: Boolean?,

    val score: Int?,
    val lineScores: List<Int?> = ArrayList(),

    val gb: String?,
    val win: String?,
    val lose: String?,
    val rank: Int?,
    val vote: String?,
    val trend: Int?
)
