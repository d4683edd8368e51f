/*
 * Dismiss handler for the "video not available" alert: it closes the dialog and resumes the
 * question activity's countdown timer, which the lifeline and ad flows pause.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.content.DialogInterface

internal class AdNotDisplayedDismissListener(private val activity: UcTeluguquizQuestionActivity) : DialogInterface.OnClickListener {
    constructor(outer: StartAppDisplayListener) : this(outer.outer.outer.outer.outer.outer)
    constructor(outer: StartAppAdDisplayListener) : this(outer.activity)

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.circleTimer.resumeTimer()
    }
}
