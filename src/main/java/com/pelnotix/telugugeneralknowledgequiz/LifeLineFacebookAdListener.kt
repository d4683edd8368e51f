/*
 * Reacts to the Facebook rewarded video requested by LifeLineAdRequestClickListener, reaching the
 * quiz activity through four parent links. A load waits three seconds before closing the loading
 * dialog and playing the ad. A completed view sets lifeLineSwipAvailable, and closing applies the
 * lifeline. A load error falls back to an interstitial instead.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAdListener

internal class LifeLineFacebookAdListener(val parent: LifeLineAdRequestClickListener) : RewardedVideoAdListener {

    override fun onRewardedVideoClosed() {
        parent.parent.parent.parent.applyLifeLine()
        // After one second the activity reloads with its own regular listeners, so the next ad no
        // longer reports here; Looper.myLooper()!! throws if the calling thread has no looper.
        Handler(Looper.myLooper()!!).postDelayed({
            parent.parent.parent.parent.loadRewardedVideoAd(parent.parent.parent.parent.googleRewardedVideoAdListener, parent.parent.parent.parent.facebookRewardedVideoAdListener)
        }, 1000)
    }

    override fun onRewardedVideoCompleted() {
        parent.parent.parent.parent.lifeLineSwipAvailable = true
    }

    override fun onError(ad: Ad, adError: AdError) {
        Log.e(parent.parent.parent.parent.TAG, "Facebook Rewarded Load Fail")
        parent.parent.parent.parent.adLoading!!.dismiss()
        parent.parent.parent.parent.isFromLifeline = true
        // The fallback order is the Google interstitial, then the Facebook interstitial, then
        // startAppAd, and isFromLifeline is set before any of them shows.
        if (parent.parent.parent.parent.googleInterstitialAd.isLoaded) {
            parent.parent.parent.parent.googleInterstitialAd.show()
        } else {
            if (parent.parent.parent.parent.facebookInterstitialAd.isAdLoaded) {
                parent.parent.parent.parent.facebookInterstitialAd.show()
            } else {
                parent.parent.parent.parent.startAppAd.showAd(StartAppAdDisplayListener(this))
            }
        }
    }

    override fun onAdLoaded(ad: Ad) {
        Log.e(parent.parent.parent.parent.TAG, "onRewardedVideoAdLoaded: Make After Fail On AudiencePull Life Line Click")
        Handler(Looper.getMainLooper()).postDelayed({
            parent.parent.parent.parent.adLoading!!.dismiss()
            if (parent.parent.parent.parent.facebookRewardedVideoAd!!.isAdLoaded) {
                parent.parent.parent.parent.facebookRewardedVideoAd!!.show()
            }
        }, 3000)
    }

    override fun onAdClicked(ad: Ad) {
    }

    override fun onLoggingImpression(ad: Ad) {
        parent.parent.parent.parent.circleTimer.pauseTimer()
    }
}
