/*
 * Click listener that dismisses the given dialog first, then forwards the same clicked view to the
 * wrapped listener.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.app.AlertDialog
import android.view.View

internal class ConfirmAdNegativeListener(
    private val alertDialog: AlertDialog,
    private val negativeButton: View.OnClickListener
) :
    View.OnClickListener {
        override fun onClick(view: View) {
            alertDialog.dismiss()
            negativeButton.onClick(view)
        }
}
