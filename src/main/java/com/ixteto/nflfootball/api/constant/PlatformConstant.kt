/*
 * Holds the platform strings ALL and MOBILE as compile-time constants.
 */
package com.ixteto.nflfootball.api.constant

object PlatformConstant {

    const val ALL = "ALL"
    const val MOBILE = "MOBILE"
}
