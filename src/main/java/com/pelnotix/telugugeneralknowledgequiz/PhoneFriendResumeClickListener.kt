/*
 * Handles the resume tap for the phone-a-friend lifeline. It restarts the question timer and sets
 * lifeLinePhoneFriendAvailable to false.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.View

internal class PhoneFriendResumeClickListener(val parent: LifeLinePhoneFriendClickListener) : View.OnClickListener {

    override fun onClick(view: View) {
        parent.outer.outer.outer.circleTimer.resumeTimer()
        parent.outer.outer.outer.lifeLinePhoneFriendAvailable = false
    }
}
