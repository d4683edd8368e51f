/*
 * Starts a rewarded-ad load when no rewarded ad was ready for the Audience Poll lifeline, covering
 * the wait with a loading dialog.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.app.AlertDialog
import android.util.Log
import android.view.View

internal class AdPollClickListener(val outer: AudiencePollConnectionListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        Log.e(outer.outer.outer.TAG, "lifeLineEventListeners: Audience Poll Else Part")
        val builder = AlertDialog.Builder(outer.outer.outer)
        builder.setCancelable(false)
        builder.setView(R.layout.teluguquizloading_dialog)
        // Kept on the activity so the reward listeners can dismiss it once an ad loads or fails;
        // it cannot be cancelled, so the player must wait for the result.
        outer.outer.outer.adLoading = builder.create()
        outer.outer.outer.adLoading!!.setCanceledOnTouchOutside(false)
        outer.outer.outer.adLoading!!.setCancelable(false)
        outer.outer.outer.adLoading!!.show()
        outer.outer.outer.loadRewardedVideoAd(AdPollGoogleRewardListener(this), AdPollFacebookRewardListener(this))
    }
}
