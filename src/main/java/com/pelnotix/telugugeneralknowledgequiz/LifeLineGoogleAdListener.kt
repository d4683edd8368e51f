/*
 * Reacts to the Google rewarded video loaded for the Switch the Question lifeline, reaching the
 * quiz activity through four parent links. A load dismisses the blocking dialog and shows the ad
 * at once, and starting the video pauses the question timer. The reward sets
 * lifeLineSwipAvailable, and closing applies the lifeline and schedules a fresh load. The other
 * callbacks only log.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener

internal class LifeLineGoogleAdListener(val parent: LifeLineAdRequestClickListener) : RewardedVideoAdListener {

    override fun onRewardedVideoAdLoaded() {
        Log.e(parent.parent.parent.parent.TAG, "onRewardedVideoAdLoaded: Make After Fail On AudiencePull Life Line Click")
        parent.parent.parent.parent.adLoading!!.dismiss()
        // The isLoaded check guards show(); when it is false, the dialog is already gone and
        // nothing plays.
        if (parent.parent.parent.parent.googleRewardedVideoAd.isLoaded) {
            parent.parent.parent.parent.googleRewardedVideoAd.show()
        }
    }

    override fun onRewardedVideoAdOpened() {
        Log.e(parent.parent.parent.parent.TAG, "onRewardedVideoAdOpened: Make After Fail On AudiencePull Life Line Click")
    }

    override fun onRewardedVideoStarted() {
        Log.e(parent.parent.parent.parent.TAG, "onRewardedVideoStarted: Make After Fail On AudiencePull Life Line Click")
        // This pauses the timer again in case it was resumed between the tap and playback.
        parent.parent.parent.parent.circleTimer.pauseTimer()
    }

    override fun onRewardedVideoAdClosed() {
        Log.e(parent.parent.parent.parent.TAG, "onRewardedVideoAdClosed: Make After Fail On AudiencePull Life Line Click")
        parent.parent.parent.parent.applyLifeLine()
        // After one second the activity reloads with googleRewardedVideoAdListener and
        // facebookRewardedVideoAdListener instead of this object; myLooper()!! requires a looper
        // on the calling thread.
        Handler(Looper.myLooper()!!).postDelayed({
            parent.parent.parent.parent.loadRewardedVideoAd(parent.parent.parent.parent.googleRewardedVideoAdListener, parent.parent.parent.parent.facebookRewardedVideoAdListener)
        }, 1000)
    }

    override fun onRewarded(rewardItem: RewardItem) {
        Log.e(parent.parent.parent.parent.TAG, "onRewarded: Make After Fail On AudiencePull Life Line Click")
        // Only this callback grants the lifeline, so closing early still calls applyLifeLine
        // without setting the flag.
        parent.parent.parent.parent.lifeLineSwipAvailable = true
    }

    override fun onRewardedVideoAdLeftApplication() {
        Log.e(parent.parent.parent.parent.TAG, "onRewardedVideoAdLeftApplication: Make After Fail On AudiencePull Life Line Click")
    }

    override fun onRewardedVideoAdFailedToLoad(i: Int) {
        Log.e(parent.parent.parent.parent.TAG, "onRewardedVideoAdFailedToLoad: Make After Fail On AudiencePull Life Line Click")
    }

    override fun onRewardedVideoCompleted() {
        Log.e(parent.parent.parent.parent.TAG, "onRewardedVideoCompleted: Make After Fail On AudiencePull Life Line Click")
    }
}
