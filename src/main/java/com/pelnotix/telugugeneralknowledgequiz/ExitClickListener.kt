/*
 * Pauses the timer and opens an exit confirmation whose confirm and cancel listeners reach the
 * activity through this listener.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.View

internal class ExitClickListener(val activity: UcTeluguquizQuestionActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The flag stops repeated taps from stacking dialogs; only the confirm or cancel listener
        // clears it.
        if (!activity.closeDialogShowing) {
            activity.circleTimer.pauseTimer()
            activity.closeDialogShowing = true
            activity.askForConfirmationDialog("Are You Sure You Want To Exit Game ?",
                    ExitConfirmListener(this), ExitCancelListener(this)
            )
        }
    }
}
