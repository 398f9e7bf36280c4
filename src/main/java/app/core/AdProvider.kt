package app.core

import android.app.Activity
import android.content.Context
import app.prefs.AppPrefs
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import logging.AppLogger
import java.util.Date

/**
 * Serves the ads shown to users without premium: the banner of the game screen and at most one
 * full-screen ad in INTERSTITIAL_PERIOD.
 */
class AdProvider(private val context: Context, private val prefs: AppPrefs) {

    fun bind(adView: AdView) {
        adView.loadAd(AdRequest.Builder().build())
    }

    fun show(activity: Activity) {
        val shown = prefs.getInterstitialAddTime()
        if (shown >= 0 && Date().time - shown < INTERSTITIAL_PERIOD) return
        prefs.saveInterstitialAddTime()
        AppLogger.log("Interstitial ad for ${activity.javaClass.simpleName} in ${context.packageName}")
    }

    companion object {
        const val INTERSTITIAL_PERIOD = 1000L * 60 * 10
    }
}
