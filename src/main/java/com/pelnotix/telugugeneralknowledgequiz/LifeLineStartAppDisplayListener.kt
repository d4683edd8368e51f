/*
 * Last fallback after the Facebook rewarded load fails. When the StartApp ad is hidden, it
 * activates the lifeline, reloads the Google interstitial and applies the lifeline, in that order.
 * If the ad cannot be displayed, it shows an alert that cannot be cancelled, and its Dismiss
 * button resumes the timer.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.app.AlertDialog
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

internal class LifeLineStartAppDisplayListener(val outer: LifeLineFacebookRewardedListener) : AdDisplayListener {

    override fun adHidden(ad: Ad) {
        outer.outer.outer.outer.outer.activateLifeLine()
        outer.outer.outer.outer.outer.loadGoogleInterstitial()
        outer.outer.outer.outer.outer.applyLifeLine()
    }

    override fun adDisplayed(ad: Ad) {}

    override fun adClicked(ad: Ad) {}

    override fun adNotDisplayed(ad: Ad) {
        val lifeLineAlertDialogBuilder = AlertDialog.Builder(outer.outer.outer.outer.outer)
        lifeLineAlertDialogBuilder.setCancelable(false)
        lifeLineAlertDialogBuilder.setTitle("Oops!")
        lifeLineAlertDialogBuilder.setMessage("Video not available, please try again after some time.")
        lifeLineAlertDialogBuilder.setNegativeButton("Dismiss", LifeLineDismissDialogListener(this))
        lifeLineAlertDialogBuilder.show()
    }
}
