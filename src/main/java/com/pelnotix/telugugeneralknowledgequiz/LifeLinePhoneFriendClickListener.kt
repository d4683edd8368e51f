/*
 * Opens the phone-a-friend dialog, passing it a PhoneFriendResumeClickListener built from this
 * listener.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.View

internal class LifeLinePhoneFriendClickListener(val outer: PhoneFriendInternetConnection) : View.OnClickListener {

    override fun onClick(v: View?) {
        outer.outer.outer.showPhoneFriendDialog(PhoneFriendResumeClickListener(this))
    }
}
