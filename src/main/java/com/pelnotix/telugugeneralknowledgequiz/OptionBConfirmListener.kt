/*
 * Confirm action for option B: pauses the timer first, then passes "B" to selectRightOption.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.View

internal class OptionBConfirmListener (private val parent: OptionBClickListener) : View.OnClickListener {

    override fun onClick(view: View?) {
        parent.activity.circleTimer.pauseTimer();
        parent.activity.selectRightOption("B");
    }
}
