/*
 * Hides the price list while it is visible by posting PriceListHideRunnable on its container. It
 * returns false so that the touch is not consumed and the view still handles it.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.MotionEvent
import android.view.View

internal class PriceListTouchListener(val activity: UcTeluguquizQuestionActivity) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (activity.rlqPriceListIsVisible) {
            activity.rlPriceListContainer.post(PriceListHideRunnable(this))
        }
        return false
    }
}
