/*
 * Runs when the audience poll is finished: marks that lifeline as no longer available and resumes
 * the question timer.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.View

internal class AudiencePollResumeListener (private val parent: AudiencePollClickListener) : View.OnClickListener {

    override fun onClick(v: View?) {
        parent.parent.parent.activity.lifeLineAudiencePollAvailable = false;
        parent.parent.parent.activity.circleTimer.resumeTimer();
    }
}
