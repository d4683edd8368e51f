/*
 * Facebook side of the Audience Poll rewarded-ad retry. Finishing the video marks the lifeline as
 * earned, and closing it applies the lifeline and reloads an ad for later use. A load error falls
 * back to a Google interstitial, then a Facebook interstitial, then StartApp.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAdListener

internal class AdPollFacebookRewardListener(val outer: AdPollClickListener) : RewardedVideoAdListener {
    override fun onRewardedVideoClosed() {
        Log.e(outer.outer.outer.outer.TAG, "onRewardedVideoClosed: FB Make After Fail On AudiencePull Life Line Click")
        outer.outer.outer.outer.applyLifeLine()
        // After one second a fresh ad is requested with the activity's own listeners, so this
        // one-shot listener is not used again.
        Handler(Looper.myLooper()!!).postDelayed({ outer.outer.outer.outer.loadRewardedVideoAd(outer.outer.outer.outer.googleRewardedVideoAdListener, outer.outer.outer.outer.facebookRewardedVideoAdListener) }, 1000)
    }

    override fun onRewardedVideoCompleted() {
        outer.outer.outer.outer.lifeLineAudiencePollAvailable = true
    }

    override fun onError(ad: Ad?, adError: AdError?) {
        Log.e(outer.outer.outer.outer.TAG, "Facebook Rewarded Load Fail")
        outer.outer.outer.outer.adLoading!!.dismiss()
        outer.outer.outer.outer.isFromLifeline = true
        // Fallback order on error: Google interstitial, then Facebook interstitial, then StartApp,
        // whose listener grants the lifeline when its ad is hidden.
        if (outer.outer.outer.outer.googleInterstitialAd.isLoaded) {
            outer.outer.outer.outer.googleInterstitialAd.show()
        } else if (outer.outer.outer.outer.facebookInterstitialAd.isAdLoaded) {
            outer.outer.outer.outer.facebookInterstitialAd.show()
        } else {
            outer.outer.outer.outer.startAppAd.showAd(StartAppDisplayListener(this))
        }
    }

    override fun onAdLoaded(ad: Ad?) {
        Log.e(outer.outer.outer.outer.TAG, "onRewardedVideoAdLoaded: Make After Fail On AudiencePull Life Line Click")
        // Waits 3000 ms before closing the loading dialog, then shows the ad only if it still
        // reports loaded.
        Handler(Looper.getMainLooper()).postDelayed({
            outer.outer.outer.outer.adLoading!!.dismiss()
            if (outer.outer.outer.outer.facebookRewardedVideoAd!!.isAdLoaded) {
                outer.outer.outer.outer.facebookRewardedVideoAd!!.show()
            }
        }, 3000)
    }

    override fun onLoggingImpression(ad: Ad?) {
        outer.outer.outer.outer.circleTimer.pauseTimer()
    }

    override fun onAdClicked(ad: Ad?) {}
}
