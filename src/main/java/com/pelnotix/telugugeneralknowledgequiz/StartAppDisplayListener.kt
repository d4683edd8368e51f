/*
 * Last fallback for the Audience Poll lifeline when no rewarded video could load. Once the
 * StartApp ad is hidden, the lifeline is activated and applied, and a Google interstitial is
 * requested again. If the ad cannot be displayed, an alert that cannot be cancelled explains this,
 * and its Dismiss button resumes the timer.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.app.AlertDialog
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

internal class StartAppDisplayListener(val outer: AdPollFacebookRewardListener) : AdDisplayListener {
    override fun adHidden(ad: Ad) {
        outer.outer.outer.outer.outer.activateLifeLine()
        outer.outer.outer.outer.outer.loadGoogleInterstitial()
        outer.outer.outer.outer.outer.applyLifeLine()
    }

    override fun adDisplayed(ad: Ad) {}
    override fun adClicked(ad: Ad) {}
    override fun adNotDisplayed(ad: Ad) {
        val builder = AlertDialog.Builder(outer.outer.outer.outer.outer)
        builder.setCancelable(false)
        builder.setTitle("Oops!")
        builder.setMessage("Video not available, please try again after some time.")
        builder.setNegativeButton("Dismiss", AdNotDisplayedDismissListener(this))
        builder.show()
    }
}
