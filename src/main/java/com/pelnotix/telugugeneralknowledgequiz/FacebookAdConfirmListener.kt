/*
 * Click handler that puts a loading dialog on the quiz activity reached through
 * listener.lifeLineAdListener and keeps it in that activity's adLoading. It then posts
 * ShowAdAfterDelayRunnable on the main looper with a 3000 ms delay, handing it this listener so
 * the runnable can reach the same activity.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * Handles confirming the Facebook ad: it shows a blocking loading dialog, then shows the ad after
 * a delay.
 */
internal class FacebookAdConfirmListener(val listener: PhoneFriendInternetConnection) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(listener.lifeLineAdListener.activity)
        builder.setCancelable(false)
        builder.setView(R.layout.teluguquizloading_dialog)
        // Kept on the activity so ShowAdAfterDelayRunnable can dismiss it later.
        listener.lifeLineAdListener.activity.adLoading = builder.create()
        // Touches outside the dialog and the back key cannot close it during the wait.
        listener.lifeLineAdListener.activity.adLoading!!.setCanceledOnTouchOutside(false)
        listener.lifeLineAdListener.activity.adLoading!!.setCancelable(false)
        // The dialog is shown before the delayed post, so it stays on screen for the whole three
        // seconds until the runnable runs.
        listener.lifeLineAdListener.activity.adLoading!!.show()
        // Show the loading dialog for a moment before the ad appears
        Handler(Looper.getMainLooper()).postDelayed(
            ShowAdAfterDelayRunnable(this),
            3000
        )
    }
}
