/*
 * Handles Google Mobile Ads rewarded-video events for the same lifeline flow, acting on the object
 * four outer links up from the FiftyFiftyClickListener. When loaded, adLoading is dismissed and
 * the ad is shown at once if isLoaded holds. The video start pauses circleTimer, and onRewarded
 * sets lifeLineFiftyFiftyAvailable. Closing calls applyLifeLine and schedules a reload one second
 * later. The remaining callbacks only log.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener

class GoogleRewardedVideoListener(private val outer: FiftyFiftyClickListener) : RewardedVideoAdListener {
    /**
     * Unlike the Facebook listener, there is no delay here: the ad is shown in the same callback
     * that reports the load.
     */
    override fun onRewardedVideoAdLoaded() {
        Log.e(outer.outer.outer.outer.TAG, "onRewardedVideoAdLoaded: Make After Fail On AudiencePull Life Line Click")
        outer.outer.outer.outer.adLoading!!.dismiss()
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
        outer.outer.outer.outer.applyLifeLine()
        // The reload runs 1000 ms later on the current thread's looper and is given both the
        // Google and Facebook listeners held by the outer object.
        Handler(Looper.myLooper()!!).postDelayed({ outer.outer.outer.outer.loadRewardedVideoAd(outer.outer.outer.outer.googleRewardedVideoAdListener, outer.outer.outer.outer.facebookRewardedVideoAdListener) }, 1000)
    }

    /**
     * onRewarded grants the lifeline flag, while onRewardedVideoAdClosed calls applyLifeLine
     * either way.
     */
    override fun onRewarded(rewardItem: RewardItem) {
        Log.e(outer.outer.outer.outer.TAG, "onRewarded: Make After Fail On AudiencePull Life Line Click")
        outer.outer.outer.outer.lifeLineFiftyFiftyAvailable = true
    }

    override fun onRewardedVideoAdLeftApplication() {
        Log.e(outer.outer.outer.outer.TAG, "onRewardedVideoAdLeftApplication: Make After Fail On AudiencePull Life Line Click")
    }

    /**
     * A failed load is only logged here; this listener chooses no fallback ad.
     */
    override fun onRewardedVideoAdFailedToLoad(i: Int) {
        Log.e(outer.outer.outer.outer.TAG, "onRewardedVideoAdFailedToLoad: Make After Fail On AudiencePull Life Line Click")
    }

    override fun onRewardedVideoCompleted() {
        Log.e(outer.outer.outer.outer.TAG, "onRewardedVideoCompleted: Make After Fail On AudiencePull Life Line Click")
    }
}
