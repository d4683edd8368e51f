package com.pelnotix.telugugeneralknowledgequiz

import android.view.View

internal class PhoneFriendResumeClickListener(val parent: LifeLinePhoneFriendOnComplete) : View.OnClickListener {

    override fun onClick(view: View) {
        parent.parent.parent.parent.circleTimer!!.resumeTimer()
        // Resume play and mark the phone-a-friend lifeline as used.
        parent.parent.parent.parent.lifeLinePhoneFriendAvailable = false
    }
}
