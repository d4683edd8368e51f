/*
 * Closes the audience poll dialog first, then passes the same clicked view on to the wrapped close
 * listener.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.app.AlertDialog
import android.view.View

class AudiencePollCloseListener(
    private val alertDialog: AlertDialog,
    private val close: View.OnClickListener
) : View.OnClickListener {
    override fun onClick(v: View) {
        alertDialog.dismiss()
        close.onClick(v)
    }
}
