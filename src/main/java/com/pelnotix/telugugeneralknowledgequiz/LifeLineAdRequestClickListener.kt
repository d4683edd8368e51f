/*
 * Runs when the user agrees to watch an ad but none is loaded yet. It shows a blocking loading
 * dialog, then asks the quiz activity to load a rewarded video with lifeline-specific Google and
 * Facebook listeners.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.app.AlertDialog
import android.util.Log
import android.view.View

internal class LifeLineAdRequestClickListener(val parent: LifeLineSwitchConnectionCallback) : View.OnClickListener {

    override fun onClick(view: View) {
        Log.e(parent.parent.parent.TAG, "lifeLineEventListeners: Switch the Question Else Part")
        // This replaces any earlier adLoading; only the ad listeners dismiss this one.
        parent.parent.parent.adLoading = AlertDialog.Builder(parent.parent.parent)
                .setCancelable(false)
                .setView(R.layout.teluguquizloading_dialog)
                .create()
        parent.parent.parent.adLoading!!.setCanceledOnTouchOutside(false)
        parent.parent.parent.adLoading!!.setCancelable(false)
        parent.parent.parent.adLoading!!.show()
        parent.parent.parent.loadRewardedVideoAd(LifeLineGoogleAdListener(this), LifeLineFacebookAdListener(this))
    }
}
