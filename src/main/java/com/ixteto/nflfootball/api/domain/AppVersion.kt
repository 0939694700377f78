/*
 * An immutable record for one app release, with its platform, numeric code, name, message, update
 * URL, force-update flag and package id.
 */
package com.ixteto.nflfootball.api.domain

data class AppVersion(
    val id: Long,
    val platform: String,
    val code: Int,
    val name: String,
    val message: String,
    val updateUrl: String,
    val isForceUpdate: Boolean,
    val packageId: String
)
