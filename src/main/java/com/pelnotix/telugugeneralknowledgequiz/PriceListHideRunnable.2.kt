package com.pelnotix.telugugeneralknowledgequiz

internal class PriceListHideRunnable(private val listener: PriceListTouchListener) : Runnable {

    override fun run() {
        listener.activity.activityRoot!!.isEnabled = false
        listener.activity.rlqPriceListIsVisible = false
        // Slides the container right by its full width, moving it off-screen, over one second.
        listener.activity.rlPriceListContainer!!.animate()
            .translationX(listener.activity.rlPriceListContainer!!.width.toFloat())
            .setDuration(1000)
            .start()
    }
}
