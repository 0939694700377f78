// Stand-in for Google Mobile Ads (not served here): no ad server, so no ad ever loads. loadAd
// reports the failure to the listener on the main thread after it has returned; show() does
// nothing.
package com.google.android.gms.ads.doubleclick

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdListener

class PublisherInterstitialAd(context: Context?) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    val isLoaded: Boolean = false

    fun loadAd(adRequest: PublisherAdRequest?) {
        Handler(Looper.getMainLooper()).post { adListener?.onAdFailedToLoad(ERROR_CODE_NO_FILL) }
    }

    fun show() {}

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
