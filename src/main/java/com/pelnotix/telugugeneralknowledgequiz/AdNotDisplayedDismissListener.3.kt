package com.pelnotix.telugugeneralknowledgequiz

import android.content.DialogInterface

internal class AdNotDisplayedDismissListener(val parent: StartAppAdDisplayListener) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        // The timer stays paused from the lifeline tap until this button.
        parent.parent.parent.parent.parent.parent.circleTimer!!.resumeTimer()
    }
}
