package com.pelnotix.telugugeneralknowledgequiz

internal class PriceListHideRunnable (private val parent: PriceListToggleListener) : Runnable {

    override fun run() {
        parent.activity.activityRoot!!.isEnabled = false;
        parent.activity.rlqPriceListIsVisible = false;
        // Slides the container right by its own width, read when the posted runnable runs.
        parent.activity.rlPriceListContainer!!.animate().translationX(parent.activity.rlPriceListContainer!!.width.toFloat())
                .setDuration(1000).start();
    }
}
