/*
 * Handles a click on the 50:50 lifeline by showing a loading dialog that cannot be cancelled on
 * the activity reached through outer.outer.outer, then asking that activity to load a rewarded
 * video with Google and Facebook listeners built around this listener.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.app.AlertDialog
import android.util.Log
import android.view.View

class FiftyFiftyClickListener(val outer: LifeLineFiftyFiftyListener) : View.OnClickListener {
    override fun onClick(v: View) {
        Log.e(outer.outer.outer.TAG, "lifeLineEventListeners: 50: 50 Else Part")
        val builder = AlertDialog.Builder(outer.outer.outer)
        builder.setCancelable(false)
        builder.setView(R.layout.teluguquizloading_dialog)
        // The dialog goes in the activity's adLoading field, not a local, so other code holding
        // the activity can reach it; LoadingDialogClickListener writes the same field.
        outer.outer.outer.adLoading = builder.create()
        outer.outer.outer.adLoading!!.setCanceledOnTouchOutside(false)
        outer.outer.outer.adLoading!!.setCancelable(false)
        outer.outer.outer.adLoading!!.show()

        outer.outer.outer.loadRewardedVideoAd(GoogleRewardedVideoListener(this), FacebookRewardedVideoListener(this))

    }
}
