/*
 * Cancel action for option A: calls disableClick(false, 0) to undo the lock set when option A was
 * tapped.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.View

internal class OptionACancelListener (private val parent: OptionAClickListener) : View.OnClickListener {

    override fun onClick(view: View?) {
        parent.activity.disableClick(false, 0);
    }
}
