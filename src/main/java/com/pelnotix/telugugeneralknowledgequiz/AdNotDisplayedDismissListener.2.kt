package com.pelnotix.telugugeneralknowledgequiz

import android.content.DialogInterface

/**
 * Closes the notice dialog, then resumes the quiz countdown.
 */
class AdNotDisplayedDismissListener(private val outer: StartAppAdDisplayListener) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        outer.outer.outer.outer.outer.outer.circleTimer!!.resumeTimer()
    }
}
