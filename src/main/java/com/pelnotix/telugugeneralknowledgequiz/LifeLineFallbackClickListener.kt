/*
 * Phone-a-friend fallback click: shows a loading dialog the user cannot cancel or tap away, then
 * requests a rewarded video with Google and Facebook listeners bound to this click.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.app.AlertDialog
import android.util.Log
import android.view.View

internal class LifeLineFallbackClickListener(val outer: PhoneFriendInternetConnection) : View.OnClickListener {

    override fun onClick(v: View?) {
        Log.e(outer.outer.outer.TAG, "lifeLineEventListeners: Phone-a-Friend Else Part")
        val lifeLineFallbackAlertDialogBuilder = AlertDialog.Builder(outer.outer.outer)
        lifeLineFallbackAlertDialogBuilder.setCancelable(false)
        lifeLineFallbackAlertDialogBuilder.setView(R.layout.teluguquizloading_dialog)
        // Must be assigned before loading starts, because both rewarded listeners call dismiss on
        // adLoading with !! and would throw on null.
        outer.outer.outer.adLoading = lifeLineFallbackAlertDialogBuilder.create()
        outer.outer.outer.adLoading!!.setCanceledOnTouchOutside(false)
        outer.outer.outer.adLoading!!.setCancelable(false)
        outer.outer.outer.adLoading!!.show()
        outer.outer.outer.loadRewardedVideoAd(LifeLineGoogleRewardedListener(this), LifeLineFacebookRewardedListener(this))
    }
}
