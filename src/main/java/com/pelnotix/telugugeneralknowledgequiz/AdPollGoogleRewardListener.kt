/*
 * Google side of the Audience Poll rewarded-ad retry, set up by AdPollClickListener for one load.
 * Loading closes the wait dialog and shows the ad at once, and the start of the video pauses the
 * quiz timer. Earning the reward marks the lifeline available, and closing applies the lifeline
 * and preloads the next ad.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener

internal class AdPollGoogleRewardListener(private val outer: AdPollClickListener) : RewardedVideoAdListener {
    override fun onRewardedVideoAdLoaded() {
        Log.e(outer.outer.outer.outer.TAG, "onRewardedVideoAdLoaded: Make After Fail On AudiencePull Life Line Click")
        outer.outer.outer.outer.adLoading!!.dismiss()
        // Shown only if the ad still reports loaded; otherwise the dialog is gone and no video
        // plays.
        if (outer.outer.outer.outer.googleRewardedVideoAd.isLoaded) {
            outer.outer.outer.outer.googleRewardedVideoAd.show()
        }
    }

    override fun onRewardedVideoAdOpened() {
        Log.e(outer.outer.outer.outer.TAG, "onRewardedVideoAdOpened: Make After Fail On AudiencePull Life Line Click")
    }

    override fun onRewardedVideoStarted() {
        Log.e(outer.outer.outer.outer.TAG, "onRewardedVideoStarted: Make After Fail On AudiencePull Life Line Click")
        outer.outer.outer.outer.circleTimer.pauseTimer()
    }

    override fun onRewardedVideoAdClosed() {
        Log.e(outer.outer.outer.outer.TAG, "onRewardedVideoAdClosed: Make After Fail On AudiencePull Life Line Click")
        // applyLifeLine runs on every close, whether or not onRewarded fired. The one-second
        // delayed reload uses the activity's default listeners and, because of the non-null
        // assertion, needs a Looper on the calling thread.
        outer.outer.outer.outer.applyLifeLine()
        Handler(Looper.myLooper()!!).postDelayed({ outer.outer.outer.outer.loadRewardedVideoAd(outer.outer.outer.outer.googleRewardedVideoAdListener, outer.outer.outer.outer.facebookRewardedVideoAdListener) }, 1000)
    }

    override fun onRewarded(rewardItem: RewardItem) {
        Log.e(outer.outer.outer.outer.TAG, "onRewarded: Make After Fail On AudiencePull Life Line Click")
        outer.outer.outer.outer.lifeLineAudiencePollAvailable = true
    }

    override fun onRewardedVideoAdLeftApplication() {
        Log.e(outer.outer.outer.outer.TAG, "onRewardedVideoAdLeftApplication: Make After Fail On AudiencePull Life Line Click")
    }

    /**
     * Failure is only logged here; no fallback ad is tried, unlike the Facebook listener's
     * onError.
     */
    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
        Log.e(outer.outer.outer.outer.TAG, "onRewardedVideoAdFailedToLoad: Make After Fail On AudiencePull Life Line Click")
    }

    override fun onRewardedVideoCompleted() {
        Log.e(outer.outer.outer.outer.TAG, "onRewardedVideoCompleted: Make After Fail On AudiencePull Life Line Click")
    }
}
