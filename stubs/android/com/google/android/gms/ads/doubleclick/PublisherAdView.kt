// Stand-in for Google Mobile Ads (not served here): a plain empty banner view, taking no room as
// a banner that failed to load does. There is no ad server, so every load fails, reported on the
// main thread after loadAd has returned.
package com.google.android.gms.ads.doubleclick

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize

class PublisherAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null

    fun setAdSizes(vararg adSizes: AdSize) {}

    fun loadAd(adRequest: PublisherAdRequest?) {
        Handler(Looper.getMainLooper()).post { adListener?.onAdFailedToLoad(PublisherInterstitialAd.ERROR_CODE_NO_FILL) }
    }
}
