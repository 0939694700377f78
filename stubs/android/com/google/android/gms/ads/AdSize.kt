// Stand-in for Google Mobile Ads (not served here): a banner's size.
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int) {
    companion object {
        val BANNER = AdSize(320, 50)
    }
}
