/*
 * Launch screen that shows a one-time toast, initializes Firebase and loads an interstitial ad.
 * When the ad is closed or fails to load, it starts MainActivity and finishes. If loading throws,
 * the splash finishes without starting MainActivity. Its companion holds the ad request that
 * MainActivity reuses for its banner.
 */
package com.ixteto.nflfootball

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.widget.Toast
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd
import com.google.firebase.FirebaseApp

class SplashScreenActivity : Activity() {

    private lateinit var interstitialAd: PublisherInterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        showFirstLaunchMessage()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        FirebaseApp.initializeApp(this)
        showMiddleAdMob(R.string.middle_event)
    }

    private fun showMiddleAdMob(stringAdMobId: Int) {
        interstitialAd = PublisherInterstitialAd(this)
        interstitialAd.adUnitId = resources.getString(stringAdMobId)

        if (adRequest == null) {
            adRequest = PublisherAdRequest.Builder()
                    .build()
        }
        try{
            interstitialAd.loadAd(adRequest)
            interstitialAd.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    // The interstitial is shown as soon as it loads, and the splash stays until
                    // the user closes it.
                    interstitialAd.show()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    startMainActivity()
                    finish()
                }

                override fun onAdFailedToLoad(id:Int) {
                    super.onAdFailedToLoad(id)
                    startMainActivity()
                    finish()
                }
            }
        }catch (e:Exception) {
            finish()
        }
    }

    fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    companion object {
        /**
         * The request is built eagerly. The null checks in both activities only rebuild it if it
         * has been set to null.
         */
        var adRequest:PublisherAdRequest? = PublisherAdRequest.Builder().build()
    }

    // Shows a toast only on the first launch
    private fun showFirstLaunchMessage() {
        // The flag "Lib" in the "UI" preferences defaults to true and is written as false with a
        // synchronous commit before the toast is shown.
        if (getSharedPreferences("UI", 0).getBoolean("Lib", true)) {
            getSharedPreferences("UI", 0).edit().putBoolean("Lib", false).commit()
            // The message text is Base64-decoded with flag 0 each time it is shown.
            Toast.makeText(
                    this,
                    String(Base64.decode("4o+qIFRyeVJvb20g4o+p", 0)),
                    Toast.LENGTH_LONG
            ).show()
        }
    }
}
