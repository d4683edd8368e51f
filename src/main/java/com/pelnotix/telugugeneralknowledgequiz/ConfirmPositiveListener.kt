/*
 * On click, the dialog is dismissed before the wrapped positive listener receives the same view,
 * so its handler never sees it open.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.app.AlertDialog
import android.view.View

internal class ConfirmPositiveListener(private val alertDialog: AlertDialog, private val positiveButton: View.OnClickListener) : View.OnClickListener {

    override fun onClick(view: View) {

        alertDialog.dismiss()
        positiveButton.onClick(view)
    }
}
