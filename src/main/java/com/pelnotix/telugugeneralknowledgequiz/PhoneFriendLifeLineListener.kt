package com.pelnotix.telugugeneralknowledgequiz

import android.view.View

internal class PhoneFriendLifeLineListener(val activity: UcTeluguquizQuestionActivity) : View.OnClickListener {
    val outer get() = activity
    override fun onClick(view: View) {
        // The timer is paused first so the clock stops while the connection check and any dialogs
        // are open.
        activity.circleTimer.pauseTimer()
        activity.lifeLineClikedPosition = 2

        // The connection check starts on construction and reports back through OnComplete
        PhoneFriendInternetConnection(this)
    }
}
