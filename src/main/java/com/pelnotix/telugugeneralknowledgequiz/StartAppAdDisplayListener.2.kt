package com.pelnotix.telugugeneralknowledgequiz

import android.app.AlertDialog
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

/**
 * Last fallback when no rewarded or interstitial ad is available.
 */
internal class StartAppAdDisplayListener(val parent: LifeLineFacebookAdListener) : AdDisplayListener {

    override fun adHidden(ad: Ad) {
        // Closing the ad grants the lifeline; nothing checks that it was watched.
        parent.parent.parent.parent.parent.activateLifeLine()
        parent.parent.parent.parent.parent.loadGoogleInterstitial()
        parent.parent.parent.parent.parent.showToastToUser()
    }

    override fun adDisplayed(ad: Ad) {
    }

    override fun adClicked(ad: Ad) {
    }

    override fun adNotDisplayed(ad: Ad) {
        // Non-cancelable, so the paused timer resumes only through Dismiss.
        AlertDialog.Builder(parent.parent.parent.parent.parent)
            .setCancelable(false)
            .setTitle("Oops!")
            .setMessage("Video not available, please try again after some time.")
            .setNegativeButton("Dismiss", AdNotDisplayedDismissListener(this))
            .show()
    }
}
