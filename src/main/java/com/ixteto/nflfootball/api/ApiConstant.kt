/*
 * Holds fixed API settings: the base URL, a sport id, the tournament value and a map of redirect
 * keys to full URLs built from that base.
 */
package com.ixteto.nflfootball.api

import com.ixteto.nflfootball.api.domain.enum_.ESPNTournament

object ApiConstant {

    /**
     * The trailing slash must stay, because the redirect entries append their paths with no
     * separator.
     */
    const val BASE_API_URL = "http://api.sports-provider.example/api/"

    const val SPORT_ID = 1001
    val TOURNAMENT = ESPNTournament.NFL

    /**
     * This is a mutable HashMap, so entries can be changed at runtime. The privacyPolicy key maps
     * to a path that differs from its key name.
     */
    val REDIRECT_MAP: HashMap<String, String> = hashMapOf(
        Pair("homepage", "${BASE_API_URL}redirects/homepage"),
        Pair("facebookGroup", "${BASE_API_URL}redirects/facebookGroup"),
        Pair("moreApps", "${BASE_API_URL}redirects/moreApps"),
        Pair("donate", "${BASE_API_URL}redirects/donate"),
        Pair("privacyPolicy", "${BASE_API_URL}redirects/privacy-policy-nfl")
    )
}
