/*
 * Confirm action of the exit dialog: flags that the player quit, clears the dialog flag, resets
 * the timer and shows the closing ad.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.View

internal class ExitConfirmListener (private val parent: ExitClickListener) : View.OnClickListener {

    override fun onClick(view: View?) {
        parent.activity.isFromQuite = true
        parent.activity.closeDialogShowing = false
        parent.activity.circleTimer.reset()
        parent.activity.showAdOnClose()
    }
}
