/*
 * Opens the audience poll on click, passing it a resume listener built around this listener so the
 * activity can be reached later.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.View

internal class AudiencePollClickListener (val parent: AudiencePollConnectionListener) : View.OnClickListener {

    override fun onClick(v: View?) {
        parent.parent.activity.showAudiencePoll(AudiencePollResumeListener(this));
    }
}
