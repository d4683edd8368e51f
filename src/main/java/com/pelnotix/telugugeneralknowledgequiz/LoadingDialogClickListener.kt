package com.pelnotix.telugugeneralknowledgequiz

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * Shows a blocking loading dialog, then after 3 seconds shows the first ready interstitial,
 * checked in order: Facebook, StartApp, then Google.
 */
class LoadingDialogClickListener(private val outer: LifeLineFiftyFiftyListener) : View.OnClickListener {
    override fun onClick(v: View) {
        val builder = AlertDialog.Builder(outer.outer.outer)
        builder.setCancelable(false)
        builder.setView(R.layout.teluguquizloading_dialog)
        outer.outer.outer.adLoading = builder.create()
        outer.outer.outer.adLoading!!.setCanceledOnTouchOutside(false)
        outer.outer.outer.adLoading!!.setCancelable(false)
        outer.outer.outer.adLoading!!.show()
        Handler(Looper.getMainLooper()).postDelayed({
            // The loading dialog closes before the ad, and an interstitial closed after this
            // request grants the lifeline (isFromLifeline) instead of ending the game.
            outer.outer.outer.adLoading!!.dismiss()
            if (outer.outer.outer.facebookInterstitialAd.isAdLoaded) {
                outer.outer.outer.isFromLifeline = true
                outer.outer.outer.facebookInterstitialAd.show()
            } else if (outer.outer.outer.startAppAd.isReady) {
                outer.outer.outer.startAppAd.showAd(outer.outer.outer.startAppAdDisplayListener)
            } else if (outer.outer.outer.googleInterstitialAd.isLoaded) {
                outer.outer.outer.isFromLifeline = true
                outer.outer.outer.googleInterstitialAd.show()
            } else {
                outer.outer.outer.applyLifeLine()
                // This runs on the main looper, so myLooper() is non-null here; the Google reload
                // starts 1 second after the lifeline is applied.
                Handler(Looper.myLooper()!!).postDelayed({ outer.outer.outer.loadGoogleInterstitial() }, 1000)
            }
        }, 3000)
    }
}
