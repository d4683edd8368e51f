package com.pelnotix.telugugeneralknowledgequiz

import android.content.DialogInterface

internal class AdNotDisplayedDismissListener(private val outer: StartAppDisplayListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Resumes the timer that has stayed paused since the lifeline click.
        outer.outer.outer.outer.outer.outer.circleTimer!!.resumeTimer()
    }
}
