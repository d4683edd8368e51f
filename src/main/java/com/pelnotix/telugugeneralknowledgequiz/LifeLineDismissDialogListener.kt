/*
 * Closes the "video not available" alert and resumes the countdown timer so the question can carry
 * on.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.content.DialogInterface

internal class LifeLineDismissDialogListener(val outer: LifeLineStartAppDisplayListener) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        outer.outer.outer.outer.outer.outer.circleTimer.resumeTimer()
    }
}
