// Stand-in for Google Mobile Ads (not served here): the listener the ad views report to.
package com.google.android.gms.ads

open class AdListener {
    open fun onAdLoaded() {}

    open fun onAdClosed() {}

    open fun onAdFailedToLoad(errorCode: Int) {}
}
