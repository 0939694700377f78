/*
 * Holds the link type string URL as a compile-time constant.
 */
package com.ixteto.nflfootball.api.constant

object LinkTypeConstant {
    const val URL = "URL"
}
