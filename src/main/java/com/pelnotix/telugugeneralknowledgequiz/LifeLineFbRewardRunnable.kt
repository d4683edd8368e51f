/*
 * Closes the loading dialog, then shows the Facebook rewarded video; both non-null assertions
 * throw on null.
 */
package com.pelnotix.telugugeneralknowledgequiz

internal class LifeLineFbRewardRunnable(private val outer: LifeLineLoadingClickListener) : Runnable {
    override fun run() {
        outer.outer.outer.outer.adLoading!!.dismiss()
        outer.outer.outer.outer.facebookRewardedVideoAd!!.show()
    }
}
