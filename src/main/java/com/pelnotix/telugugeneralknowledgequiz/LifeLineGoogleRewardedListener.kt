/*
 * Google rewarded video callbacks for the phone-a-friend fallback. Loading hides the shared
 * loading dialog and shows the video, and starting playback pauses the circle timer. A reward sets
 * lifeLinePhoneFriendAvailable. Closing calls applyLifeLine and, one second later, reloads
 * rewarded ads with the default listeners, so later ads stop reaching this handler. The remaining
 * callbacks only log.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener

internal class LifeLineGoogleRewardedListener(val outer: LifeLineFallbackClickListener) : RewardedVideoAdListener {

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
        // Runs on every close, including one where onRewarded never fired, so applyLifeLine sees
        // whatever availability flag the reward left.
        outer.outer.outer.outer.applyLifeLine()

        // The !! assumes the callback runs on a thread with a Looper, as the main thread does. The
        // reload is delayed by 1000 ms.
        Handler(Looper.myLooper()!!).postDelayed({outer.outer.outer.outer.loadRewardedVideoAd(outer.outer.outer.outer.googleRewardedVideoAdListener, outer.outer.outer.outer.facebookRewardedVideoAdListener)}, 1000)
    }

    override fun onRewarded(rewardItem: RewardItem) {
        Log.e(outer.outer.outer.outer.TAG, "onRewarded: Make After Fail On AudiencePull Life Line Click")
        outer.outer.outer.outer.lifeLinePhoneFriendAvailable = true
    }

    override fun onRewardedVideoAdLeftApplication() {
        Log.e(outer.outer.outer.outer.TAG, "onRewardedVideoAdLeftApplication: Make After Fail On AudiencePull Life Line Click")
    }

    /**
     * The failure code in i is logged by message only.
     */
    override fun onRewardedVideoAdFailedToLoad(i: Int) {
        Log.e(outer.outer.outer.outer.TAG, "onRewardedVideoAdFailedToLoad: Make After Fail On AudiencePull Life Line Click")
    }

    override fun onRewardedVideoCompleted() {
        Log.e(outer.outer.outer.outer.TAG, "onRewardedVideoCompleted: Make After Fail On AudiencePull Life Line Click")
    }
}
