/*
 * Dismisses the activity's adLoading dialog, then shows its facebookRewardedVideoAd, reaching both
 * through the held listener chain.
 */
package com.pelnotix.telugugeneralknowledgequiz

internal class ShowAdAfterDelayRunnable(private val clickListener: FacebookAdConfirmListener) : Runnable {
    override fun run() {
        clickListener.listener.lifeLineAdListener.activity.adLoading!!.dismiss()
        clickListener.listener.lifeLineAdListener.activity.facebookRewardedVideoAd!!.show()
    }
}
