/*
 * Handles the Facebook rewarded video requested by the phone-a-friend fallback button. When the ad
 * loads, it waits three seconds, hides the shared loading dialog and shows the video. The
 * impression pauses the circle timer. Closing the video resumes the timer and reloads rewarded
 * ads. Finishing the video marks the phone-a-friend lifeline available. A load error falls back to
 * the Google interstitial, then the Facebook interstitial, then StartApp, whose display listener
 * takes this object as its parent.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAdListener

internal class LifeLineFacebookRewardedListener(val outer: LifeLineFallbackClickListener) : RewardedVideoAdListener {

    override fun onRewardedVideoClosed() {
        outer.outer.outer.outer.circleTimer.resumeTimer()
        // The reload uses the default listeners, so the next rewarded ad no longer reaches this
        // lifeline handler.
        Handler(Looper.myLooper()!!).postDelayed({outer.outer.outer.outer.loadRewardedVideoAd(outer.outer.outer.outer.googleRewardedVideoAdListener, outer.outer.outer.outer.facebookRewardedVideoAdListener)}, 1000)
    }

    override fun onRewardedVideoCompleted() {
        outer.outer.outer.outer.lifeLinePhoneFriendAvailable = true
    }

    override fun onLoggingImpression(ad: Ad?) {
        outer.outer.outer.outer.circleTimer.pauseTimer()
    }

    override fun onAdLoaded(ad: Ad?) {
        Log.e(outer.outer.outer.outer.TAG, "onRewardedVideoAdLoaded: Make After Fail On AudiencePull Life Line Click")
        Handler(Looper.getMainLooper()).postDelayed({
            outer.outer.outer.outer.adLoading!!.dismiss()
            // Rechecked after the three-second wait, because show runs only when the ad still
            // reports loaded.
            if (outer.outer.outer.outer.facebookRewardedVideoAd!!.isAdLoaded) {
                outer.outer.outer.outer.facebookRewardedVideoAd!!.show()
            }
        }, 3000)

    }

    override fun onAdClicked(ad: Ad?) {}

    override fun onError(ad: Ad?, adError: AdError?) {
        Log.e(outer.outer.outer.outer.TAG, "Facebook Rewarded Load Fail")
        outer.outer.outer.outer.adLoading!!.dismiss()
        // Set before any fallback interstitial is shown.
        outer.outer.outer.outer.isFromLifeline = true
        // Fall back to Google, then Facebook interstitials, then StartApp
        if (outer.outer.outer.outer.googleInterstitialAd.isLoaded) {
            outer.outer.outer.outer.googleInterstitialAd.show()
        } else if (outer.outer.outer.outer.facebookInterstitialAd.isAdLoaded) {
            outer.outer.outer.outer.facebookInterstitialAd.show()
        } else {
            outer.outer.outer.outer.startAppAd.showAd(LifeLineStartAppDisplayListener(this))
        }
    }

}
