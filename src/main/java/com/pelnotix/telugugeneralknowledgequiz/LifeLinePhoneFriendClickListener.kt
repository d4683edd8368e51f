package com.pelnotix.telugugeneralknowledgequiz

import android.view.View

internal class LifeLinePhoneFriendClickListener(val outer: LifeLineCompleteListener) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Passes itself so the dialog listener can reach the activity.
        outer.outer.outer._showPhonoFriendDialog(LifeLinePhoneFriendDialogListener(this))
    }
}
