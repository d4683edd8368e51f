/*
 * Audience-poll lifeline click: shows a loading dialog the user cannot cancel, stores it in
 * adLoading, and later closes it and shows the Facebook rewarded video.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.view.View

internal class LifeLineLoadingClickListener(val outer: AudiencePollConnectionListener) : View.OnClickListener {

    override fun onClick(view: View?) {
        val alertDialogBuilder = AlertDialog.Builder(outer.outer.outer)
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setView(R.layout.teluguquizloading_dialog)
        outer.outer.outer.adLoading = alertDialogBuilder.create()
        outer.outer.outer.adLoading!!.setCanceledOnTouchOutside(false)
        outer.outer.outer.adLoading!!.setCancelable(false)
        outer.outer.outer.adLoading!!.show()

        // No load callback is awaited here; the runnable fires after 3000 ms whatever the ad state
        // is.
        Handler(Looper.getMainLooper()).postDelayed(LifeLineLoadingDismissRunnable(this), 3000)
    }
}
