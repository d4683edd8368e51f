/*
 * Relays Google rewarded-video events to UcTeluguquizQuestionActivity and logs each one under the
 * activity's TAG. The start of the video pauses the question timer, and the reward hands over the
 * lifeline. The close applies it and queues the next load with this listener and the activity's
 * Facebook listener, so every close prepares the following video.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener

class GoogleRewardedVideoAdListener(private var activity: UcTeluguquizQuestionActivity) : RewardedVideoAdListener {

    override fun onRewardedVideoAdLoaded() {
        // Every event here, including normal ones, is logged with Log.e, so all of them appear at
        // error level.
        Log.e(activity.TAG, "onRewardedVideoAdLoaded: ")
    }

    override fun onRewardedVideoAdOpened() {
        Log.e(activity.TAG, "onRewardedVideoAdOpened: ")
    }

    override fun onRewardedVideoStarted() {
        Log.e(activity.TAG, "onRewardedVideoStarted: ")
        // The question timer is paused while the video plays. Nothing in this class resumes it.
        activity.circleTimer.pauseTimer()
    }

    override fun onRewardedVideoAdClosed() {
        // applyLifeLine runs on every close, before the log and the delayed reload, whether or not
        // onRewarded came first.
        activity.applyLifeLine()
        Log.e(activity.TAG, "onRewardedVideoAdClosed: ")
        // One second after the close, another ad is requested with this listener and the Facebook
        // one.
        Handler(Looper.myLooper()!!).postDelayed({
            activity.loadRewardedVideoAd(this@GoogleRewardedVideoAdListener,activity.facebookRewardedVideoAdListener)
        }, 1000)
    }

    override fun onRewarded(rewardItem: RewardItem) {
        Log.e(activity.TAG, "onRewarded: ")
        // The lifeline is granted here on reward. onRewardedVideoCompleted only logs.
        activity.activateLifeLine()
    }

    override fun onRewardedVideoAdLeftApplication() {
        Log.e(activity.TAG, "onRewardedVideoAdLeftApplication: ")
    }

    /**
     * A load failure is only logged with its error code, and no retry is scheduled here.
     */
    override fun onRewardedVideoAdFailedToLoad(i: Int) {
        Log.e(activity.TAG, "onRewardedVideoAdFailedToLoad: code :: $i")
    }

    override fun onRewardedVideoCompleted() {
        Log.e(activity.TAG, "onRewardedVideoCompleted: ")
    }
}
