/*
 * Wraps a next-question click. It dismisses the dialog, then checks connectivity. Only when
 * connected does it forward the original view to the wrapped listener. When offline, it resets the
 * activity's circle timer and shows the internet bottom sheet instead.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.app.AlertDialog
import android.view.View
import com.pelnotix.telugugeneralknowledgequiz.bottomsheet.UcTeluguquizInternetBottomSheetDialog
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizInternetConnection

class NextQuestionDialogListener(
    private val activity: UcTeluguquizQuestionActivity,
    private val alertDialog: AlertDialog,
    private val next: View.OnClickListener
) : View.OnClickListener {
    override fun onClick(v: View) {
        alertDialog.dismiss()
        // The connectivity check reports back through OnComplete.
        object : UcTeluguquizInternetConnection() {
            // The check result decides between two paths: going on to the next question, or
            // blocking on the connection sheet.
            override fun OnComplete(connected: Boolean) {
                if (connected) {
                    next.onClick(v)
                } else {
                    activity.circleTimer.reset()
                    UcTeluguquizInternetBottomSheetDialog.getInstance().also {
                        // With isCancelable false, back presses and outside taps cannot close the
                        // sheet.
                        it.isCancelable = false
                        it.show(activity.supportFragmentManager, "Dialog")
                    }
                }
            }
        }
    }
}
