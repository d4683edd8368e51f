/*
 * Confirm action for option C: pauses the timer first, then passes "C" to selectRightOption.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.View

internal class OptionCConfirmListener (private val parent: OptionCClickListener) : View.OnClickListener {

    override fun onClick(view: View?) {
        parent.activity.circleTimer.pauseTimer();
        parent.activity.selectRightOption("C");
    }
}
