/*
 * Cancel action of the exit dialog: clears the dialog-showing flag so exit can be asked again, and
 * resumes the timer.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.View

internal class ExitCancelListener (private val parent: ExitClickListener) : View.OnClickListener {

    override fun onClick(view: View?) {
        parent.activity.closeDialogShowing = false;
        parent.activity.circleTimer.resumeTimer();
    }
}
