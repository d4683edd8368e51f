/*
 * Handles the result of the network check that PhoneFriendLifeLineListener starts for the
 * Phone-a-Friend lifeline. With no network it shows an internet bottom sheet that cannot be
 * cancelled. With network, it asks for confirmation if the free lifeline is still available.
 * Otherwise it offers a rewarded video, choosing a loaded Google ad first, then a loaded Facebook
 * ad, then a fallback listener. Every cancel button resumes the circle timer, which the listener
 * paused before the check.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.View
import com.pelnotix.telugugeneralknowledgequiz.bottomsheet.UcTeluguquizInternetBottomSheetDialog
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizInternetConnection

internal class PhoneFriendInternetConnection(val listener: PhoneFriendLifeLineListener) : UcTeluguquizInternetConnection() {
    /**
     * Both getters return the constructor's listener under another name.
     */
    val outer get() = listener
    val lifeLineAdListener get() = listener
    override fun OnComplete(isNetworkAvailable: Boolean) {
        if (isNetworkAvailable) {
            // The confirm action is LifeLinePhoneFriendClickListener; the cancel action only
            // resumes the timer.
            if (listener.activity.lifeLinePhoneFriendAvailable) {
                listener.activity.askForConfirmationDialog(
                    "Are You Sure You Want To Use Phone-a-Friend ?",
                    LifeLinePhoneFriendClickListener(this),
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            listener.activity.circleTimer.resumeTimer()
                        }
                    })
            } else {
                // A loaded Google ad takes priority over Facebook. The Facebook ad must be non-null
                // here, or !! throws.
                if (listener.activity.googleRewardedVideoAd.isLoaded) {
                    listener.activity.askForConfirmationDialogAd(
                        "Watch full video ads to use Phone-a-Friend life line, Are you sure ?",
                        object : View.OnClickListener {
                            override fun onClick(v: View) {
                                listener.activity.googleRewardedVideoAd.show()
                            }
                        },
                        object : View.OnClickListener {
                            override fun onClick(v: View) {
                                listener.activity.circleTimer.resumeTimer()
                            }
                        })
                } else if (listener.activity.facebookRewardedVideoAd!!.isAdLoaded) {
                    listener.activity.askForConfirmationDialogAd(
                        "Watch full video ads to use Phone-a-Friend life line, Are you sure ?",
                        FacebookAdConfirmListener(this),
                        object : View.OnClickListener {
                            override fun onClick(v: View) {
                                listener.activity.circleTimer.resumeTimer()
                            }
                        })
                } else {
                    // Neither ad is loaded, yet the same ad prompt is shown, with
                    // LifeLineFallbackClickListener as its confirm action.
                    listener.activity.askForConfirmationDialogAd(
                        "Watch full video ads to use Phone-a-Friend life line, Are you sure ?",
                        LifeLineFallbackClickListener(this),
                        object : View.OnClickListener {
                            override fun onClick(v: View) {
                                listener.activity.circleTimer.resumeTimer()
                            }
                        })
                }
            }
        } else {
            val dialogFrag = UcTeluguquizInternetBottomSheetDialog.getInstance()
            // Back presses and outside taps do not dismiss the sheet, and the timer is not resumed
            // on this path.
            dialogFrag.isCancelable = false
            dialogFrag.show(listener.activity.supportFragmentManager, "Dialog")
        }
    }
}
