/*
 * Confirm action for option A: pauses the timer first, then passes "A" to selectRightOption.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.View

internal class OptionAConfirmListener (private val parent: OptionAClickListener) : View.OnClickListener {

    override fun onClick(view: View?) {
        parent.activity.circleTimer.pauseTimer();
        parent.activity.selectRightOption("A");
    }
}
