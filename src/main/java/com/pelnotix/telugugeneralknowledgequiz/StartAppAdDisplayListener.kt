package com.pelnotix.telugugeneralknowledgequiz

import android.app.AlertDialog

import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

/**
 * Callbacks for the StartApp ad shown as the last fallback of the 50:50
 * (FacebookRewardedVideoListener.onError, or the activity's startAppAdDisplayListener) and of the
 * swap (LifeLineFacebookAdListener.onError).
 */
class StartAppAdDisplayListener(val activity: UcTeluguquizQuestionActivity) : AdDisplayListener {
    constructor(outer: FacebookRewardedVideoListener) : this(outer.outer.outer.outer.outer)
    internal constructor(parent: LifeLineFacebookAdListener) : this(parent.parent.parent.parent.parent)

    override fun adHidden(ad: Ad) {
        // Hiding the ad grants the lifeline, then queues the next Google interstitial before the
        // lifeline is applied.
        activity.activateLifeLine()
        activity.loadGoogleInterstitial()
        activity.applyLifeLine()
    }

    override fun adDisplayed(ad: Ad) {}
    override fun adClicked(ad: Ad) {}
    /**
     * A failed display only shows a non-cancelable notice; no lifeline is granted.
     */
    override fun adNotDisplayed(ad: Ad) {
        val builder = AlertDialog.Builder(activity)
        builder.setCancelable(false)
        builder.setTitle("Oops!")
        builder.setMessage("Video not available, please try again after some time.")
        builder.setNegativeButton("Dismiss", AdNotDisplayedDismissListener(this))
        builder.show()
    }
}
