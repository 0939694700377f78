/*
 * A serializable link record in which only src can be changed after construction.
 */
package com.ixteto.nflfootball.api.domain

import java.io.Serializable

data class Link(
    val id: Long,
    val name: String,
    var src: String,
    val platform: String,
    val type: String,
    val isExternal: Boolean,
) : Serializable
