/*
 * Handles Facebook rewarded-video events for the fifty-fifty lifeline by acting on the object
 * reached through four outer links from the FiftyFiftyClickListener. A loaded ad is shown after a
 * 3-second wait. Closing calls applyLifeLine and reloads rewarded ads a second later. A load error
 * falls back to another ad. Completion sets lifeLineFiftyFiftyAvailable, and the logged impression
 * pauses circleTimer.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAdListener

class FacebookRewardedVideoListener(val outer: FiftyFiftyClickListener) : RewardedVideoAdListener {
    override fun onAdLoaded(ad: Ad?) {
        Log.e(outer.outer.outer.outer.TAG, "onRewardedVideoAdLoaded: Make After Fail On AudiencePull Life Line Click")
        // adLoading stays up for 3000 ms, and isAdLoaded is checked again when the wait ends
        // before show is called.
        Handler(Looper.getMainLooper()).postDelayed({
            outer.outer.outer.outer.adLoading!!.dismiss()
            if (outer.outer.outer.outer.facebookRewardedVideoAd!!.isAdLoaded) {
                outer.outer.outer.outer.facebookRewardedVideoAd!!.show()
            }
        }, 3000)
    }

    override fun onRewardedVideoClosed() {
        outer.outer.outer.outer.applyLifeLine()
        Handler(Looper.myLooper()!!).postDelayed({ outer.outer.outer.outer.loadRewardedVideoAd(outer.outer.outer.outer.googleRewardedVideoAdListener, outer.outer.outer.outer.facebookRewardedVideoAdListener) }, 1000)
    }

    override fun onError(ad: Ad?, adError: AdError?) {
        Log.e(outer.outer.outer.outer.TAG, "Facebook Rewarded Load Fail")
        outer.outer.outer.outer.adLoading!!.dismiss()
        outer.outer.outer.outer.isFromLifeline = true
        // Fallback order: the Google interstitial if loaded, else the Facebook interstitial if
        // loaded, else startAppAd; isFromLifeline is already true before any of them shows.
        if (outer.outer.outer.outer.googleInterstitialAd.isLoaded) {
            outer.outer.outer.outer.googleInterstitialAd.show()
        } else if (outer.outer.outer.outer.facebookInterstitialAd.isAdLoaded) {
            outer.outer.outer.outer.facebookInterstitialAd.show()
        } else {
            outer.outer.outer.outer.startAppAd.showAd(StartAppAdDisplayListener(this))
        }
    }

    override fun onLoggingImpression(ad: Ad?) {
        outer.outer.outer.outer.circleTimer.pauseTimer()
    }

    /**
     * This is the only place here that sets lifeLineFiftyFiftyAvailable; onRewardedVideoClosed
     * calls applyLifeLine whether or not this ran.
     */
    override fun onRewardedVideoCompleted() {
        outer.outer.outer.outer.lifeLineFiftyFiftyAvailable = true
    }

    override fun onAdClicked(ad: Ad?) {}
}
