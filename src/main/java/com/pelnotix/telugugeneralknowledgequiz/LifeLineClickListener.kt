/*
 * Click handler for the Audience Poll lifeline: it pauses the quiz timer, records 1 as the tapped
 * lifeline position, then starts the connectivity check.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.View

internal class LifeLineClickListener(val outer: UcTeluguquizQuestionActivity) : View.OnClickListener {
    val activity get() = outer
    override fun onClick(v: View?) {
        outer.circleTimer.pauseTimer()
        outer.lifeLineClikedPosition = 1
        // Checks connectivity and continues in OnComplete
        AudiencePollConnectionListener(this)
    }
}
