/*
 * Tapping option B calls disableClick with the tapped view's id, then asks for confirmation using
 * option B's confirm and cancel listeners.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.View

internal class OptionBClickListener (val activity: UcTeluguquizQuestionActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.disableClick(true, view.id);
        activity.askForConfirmationDialog("Are You Sure You Want To Select Option B ?",
                OptionBConfirmListener(this), OptionBCancelListener(this));
    }
}
