package com.pelnotix.telugugeneralknowledgequiz

import android.app.AlertDialog

import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

/**
 * Callbacks for the StartApp ad shown as the last fallback from
 * FacebookRewardedVideoListener.onError.
 */
class StartAppAdDisplayListener(val outer: FacebookRewardedVideoListener) : AdDisplayListener {
    override fun adHidden(ad: Ad) {
        // Hiding the ad grants the lifeline, then queues the next Google interstitial before the
        // toast.
        outer.outer.outer.outer.outer.activateLifeLine()
        outer.outer.outer.outer.outer.loadGoogleInterstitial()
        outer.outer.outer.outer.outer.showToastToUser()
    }

    override fun adDisplayed(ad: Ad) {}
    override fun adClicked(ad: Ad) {}
    /**
     * A failed display only shows a non-cancelable notice; no lifeline is granted.
     */
    override fun adNotDisplayed(ad: Ad) {
        val builder = AlertDialog.Builder(outer.outer.outer.outer.outer)
        builder.setCancelable(false)
        builder.setTitle("Oops!")
        builder.setMessage("Video not available, please try again after some time.")
        builder.setNegativeButton("Dismiss", AdNotDisplayedDismissListener(this))
        builder.show()
    }
}
