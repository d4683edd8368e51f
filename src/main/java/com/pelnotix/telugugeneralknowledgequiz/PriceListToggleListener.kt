/*
 * Toggles the price list: when shown, posts PriceListHideRunnable to the container; otherwise
 * enables the root view, marks countQuestion's price in the adapter and slides the panel back to
 * translationX 0 over 1000 ms.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.View

internal class PriceListToggleListener (val activity: UcTeluguquizQuestionActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (activity.rlqPriceListIsVisible) {
            activity.rlPriceListContainer.post(PriceListHideRunnable(this))
        } else {
            activity.activityRoot.isEnabled = true
            activity.priceListAdapter.setCurrentQuestionPrice(activity.countQuestion);
            activity.rlqPriceListIsVisible = true;
            activity.rlPriceListContainer.animate().translationX(0f).setDuration(1000).start();
        }
    }
}
