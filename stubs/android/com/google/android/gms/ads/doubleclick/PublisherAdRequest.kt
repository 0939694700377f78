// Stand-in for Google Mobile Ads (not served here): an ad request carries nothing.
package com.google.android.gms.ads.doubleclick

class PublisherAdRequest private constructor() {
    class Builder {
        fun build(): PublisherAdRequest = PublisherAdRequest()
    }
}
