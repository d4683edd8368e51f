/*
 * Hides the price list: disables the root view, clears the visible flag and slides the panel right
 * by its own width over 1000 ms.
 */
package com.pelnotix.telugugeneralknowledgequiz

internal class PriceListHideRunnable (private val activity: UcTeluguquizQuestionActivity) : Runnable {
    /**
     * Lets either listener build it from its activity.
     */
    constructor(parent: PriceListToggleListener) : this(parent.activity)
    constructor(listener: PriceListTouchListener) : this(listener.activity)

    override fun run() {
        activity.activityRoot.isEnabled = false;
        activity.rlqPriceListIsVisible = false;
        activity.rlPriceListContainer.animate().translationX(activity.rlPriceListContainer.width.toFloat())
                .setDuration(1000).start();
    }
}
