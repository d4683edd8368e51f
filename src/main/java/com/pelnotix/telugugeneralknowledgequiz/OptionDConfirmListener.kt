/*
 * Confirm action for option D: pauses the timer first, then passes "D" to selectRightOption.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.View

internal class OptionDConfirmListener (private val parent: OptionDClickListener) : View.OnClickListener {

    override fun onClick(view: View?) {
        parent.activity.circleTimer.pauseTimer();
        parent.activity.selectRightOption("D");
    }
}
