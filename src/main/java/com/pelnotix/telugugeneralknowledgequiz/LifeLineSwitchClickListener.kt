/*
 * Starts the Switch the Question lifeline. It pauses the question timer, records the clicked
 * position, then creates a connectivity callback that carries on the flow.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.View

internal class LifeLineSwitchClickListener(val parent: UcTeluguquizQuestionActivity) : View.OnClickListener {
    val activity get() = parent

    override fun onClick(view: View) {
        parent.circleTimer.pauseTimer()
        parent.lifeLineClikedPosition = 3
        LifeLineSwitchConnectionCallback(this)
    }
}
