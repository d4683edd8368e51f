/*
 * Runs after the three-second delay: closes the loading dialog, then shows the Facebook rewarded
 * video.
 */
package com.pelnotix.telugugeneralknowledgequiz

internal class LifeLineLoadingDismissRunnable(val outer: LifeLineLoadingClickListener) : Runnable {

    override fun run() {
        outer.outer.outer.outer.adLoading!!.dismiss()
        outer.outer.outer.outer.facebookRewardedVideoAd!!.show()
    }
}
