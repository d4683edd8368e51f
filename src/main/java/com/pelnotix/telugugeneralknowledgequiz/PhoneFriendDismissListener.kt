/*
 * Dismisses the given dialog, then forwards the click to the wrapped close listener, so that
 * handler runs with the dialog already closed.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.app.AlertDialog
import android.view.View

internal class PhoneFriendDismissListener(
    private val alertDialog: AlertDialog,
    private val closeListener: View.OnClickListener
) :
    View.OnClickListener {
        override fun onClick(view: View) {
            alertDialog.dismiss()
            closeListener.onClick(view)
        }
}
