package com.pelnotix.telugugeneralknowledgequiz

import android.view.View

class LifeLineFiftyFiftyClickListener(val activity: UcTeluguquizQuestionActivity) :
    View.OnClickListener {
    val outer get() = activity
    override fun onClick(v: View?) {
        // Paused before any dialog opens.
        activity.circleTimer.pauseTimer()
        // Set before the network check starts.
        activity.lifeLineClikedPosition = 4
        // Creating the connection check runs OnComplete with the network state
        LifeLineFiftyFiftyListener(this)
    }
}
