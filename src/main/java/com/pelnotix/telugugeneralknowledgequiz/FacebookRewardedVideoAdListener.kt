/*
 * Relays Facebook rewarded-video events to UcTeluguquizQuestionActivity: completion hands it the
 * lifeline, and closing applies it and queues the next load, while load, click, impression and
 * error events do nothing.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.os.Handler
import android.os.Looper
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAdListener

class FacebookRewardedVideoAdListener(private val activity: UcTeluguquizQuestionActivity) : RewardedVideoAdListener {


    override fun onAdLoaded(p0: Ad?) {
    }

    override fun onAdClicked(p0: Ad?) {
    }

    override fun onLoggingImpression(p0: Ad?) {
    }

    /**
     * The lifeline is granted only when the video completes.
     */
    override fun onRewardedVideoCompleted() {
        activity.activateLifeLine()
    }

    /**
     * One second after the close, another ad is requested with both the Google and Facebook
     * listeners.
     */
    override fun onRewardedVideoClosed() {
        activity.applyLifeLine()
        // myLooper is the looper of the thread that delivers the close, so the reload runs later
        // on that same thread.
        Handler(Looper.myLooper()!!).postDelayed({
            activity.loadRewardedVideoAd(activity.googleRewardedVideoAdListener, this@FacebookRewardedVideoAdListener)
        }, 1000)
    }

    override fun onError(p0: Ad?, p1: AdError?) {
    }
}
