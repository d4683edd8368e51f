/*
 * Runs the 50:50 lifeline once the inherited internet check reports through OnComplete, which
 * LifeLineFiftyFiftyClickListener starts after pausing the question timer. With a network and the
 * lifeline unused, a confirmation dialog either blanks two wrong options and marks the lifeline
 * used, or just resumes the timer. With the lifeline already used, it offers a rewarded video
 * instead, choosing the handler by which ad source reports loaded, checked in a fixed order.
 * Without a network it shows a bottom sheet. All state it reads and changes lives on the activity
 * reached through clickListener.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.View
import com.pelnotix.telugugeneralknowledgequiz.bottomsheet.UcTeluguquizInternetBottomSheetDialog
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizInternetConnection

class LifeLineFiftyFiftyListener(val clickListener: LifeLineFiftyFiftyClickListener) :
    UcTeluguquizInternetConnection() {
    val outer get() = clickListener
    override fun OnComplete(isNetworkAvailable: Boolean) {
        if (isNetworkAvailable) {
            // The confirm handler below sets this flag to false once the options are hidden, so a
            // later tap finds it false and goes to the ad offer instead.
            if (clickListener.activity.lifeLineFiftyFiftyAvailable) {
                clickListener.activity.askForConfirmationDialog(
                    "Are You Sure You Want To Use 50:50 ?",
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Picks which pair of wrong options gets hidden
                            val randomwrong: Int = (Math.random() * 3).toInt() + 1
                            // Math.random() is below 1, so randomwrong is 1, 2 or 3. Each branch
                            // disables only the two options other than the answer and one kept
                            // wrong option.
                            when (clickListener.activity.question.ans) {
                                "A" -> {
                                    // For answer A, randomwrong 1, 2 and 3 keep B, C and D visible
                                    // respectively; for example 2 disables B and D, leaving A and
                                    // C.
                                    when (randomwrong) {
                                        1 -> {
                                            // Disabling the row stops it taking taps and the dash
                                            // shows the option is gone; both change together so a
                                            // blanked option can't still be picked.
                                            clickListener.activity.rlOptionC.setEnabled(false)
                                            clickListener.activity.tvOptionC.setText("-")
                                            clickListener.activity.rlOptionD.setEnabled(false)
                                            clickListener.activity.tvOptionD.setText("-")
                                        }

                                        2 -> {
                                            clickListener.activity.rlOptionB.setEnabled(false)
                                            clickListener.activity.tvOptionB.setText("-")
                                            clickListener.activity.rlOptionD.setEnabled(false)
                                            clickListener.activity.tvOptionD.setText("-")
                                        }

                                        3 -> {
                                            clickListener.activity.rlOptionB.setEnabled(false)
                                            clickListener.activity.tvOptionB.setText("-")
                                            clickListener.activity.rlOptionC.setEnabled(false)
                                            clickListener.activity.tvOptionC.setText("-")
                                        }
                                    }
                                }

                                "B" -> {
                                    // For answer B, randomwrong 1, 2 and 3 keep A, C and D visible
                                    // respectively; for example 1 disables C and D, leaving A and
                                    // B.
                                    when (randomwrong) {
                                        1 -> {
                                            clickListener.activity.rlOptionC.setEnabled(false)
                                            clickListener.activity.tvOptionC.setText("-")
                                            clickListener.activity.rlOptionD.setEnabled(false)
                                            clickListener.activity.tvOptionD.setText("-")
                                        }

                                        2 -> {
                                            clickListener.activity.rlOptionA.setEnabled(false)
                                            clickListener.activity.tvOptionA.setText("-")
                                            clickListener.activity.rlOptionD.setEnabled(false)
                                            clickListener.activity.tvOptionD.setText("-")
                                        }

                                        3 -> {
                                            clickListener.activity.rlOptionA.setEnabled(false)
                                            clickListener.activity.tvOptionA.setText("-")
                                            clickListener.activity.rlOptionC.setEnabled(false)
                                            clickListener.activity.tvOptionC.setText("-")
                                        }
                                    }
                                }

                                "C" -> {
                                    // For answer C, randomwrong 1, 2 and 3 keep B, A and D visible
                                    // respectively; for example 3 disables B and A, leaving C and
                                    // D.
                                    when (randomwrong) {
                                        1 -> {
                                            clickListener.activity.rlOptionA.setEnabled(false)
                                            clickListener.activity.tvOptionA.setText("-")
                                            clickListener.activity.rlOptionD.setEnabled(false)
                                            clickListener.activity.tvOptionD.setText("-")
                                        }

                                        2 -> {
                                            clickListener.activity.rlOptionB.setEnabled(false)
                                            clickListener.activity.tvOptionB.setText("-")
                                            clickListener.activity.rlOptionD.setEnabled(false)
                                            clickListener.activity.tvOptionD.setText("-")
                                        }

                                        3 -> {
                                            clickListener.activity.rlOptionB.setEnabled(false)
                                            clickListener.activity.tvOptionB.setText("-")
                                            clickListener.activity.rlOptionA.setEnabled(false)
                                            clickListener.activity.tvOptionA.setText("-")
                                        }
                                    }
                                }

                                "D" -> {
                                    // For answer D, randomwrong 1, 2 and 3 keep B, C and A visible
                                    // respectively; for example 2 disables B and A, leaving C and
                                    // D.
                                    when (randomwrong) {
                                        1 -> {
                                            clickListener.activity.rlOptionC.setEnabled(false)
                                            clickListener.activity.tvOptionC.setText("-")
                                            clickListener.activity.rlOptionA.setEnabled(false)
                                            clickListener.activity.tvOptionA.setText("-")
                                        }

                                        2 -> {
                                            clickListener.activity.rlOptionB.setEnabled(false)
                                            clickListener.activity.tvOptionB.setText("-")
                                            clickListener.activity.rlOptionA.setEnabled(false)
                                            clickListener.activity.tvOptionA.setText("-")
                                        }

                                        3 -> {
                                            clickListener.activity.rlOptionB.setEnabled(false)
                                            clickListener.activity.tvOptionB.setText("-")
                                            clickListener.activity.rlOptionC.setEnabled(false)
                                            clickListener.activity.tvOptionC.setText("-")
                                        }
                                    }
                                }
                            }
                            // An ans outside A to D matches no branch, so nothing is hidden, yet
                            // these two lines still run and the lifeline is spent. The timer
                            // resumes here because the click listener paused it before the network
                            // check.
                            clickListener.activity.circleTimer.resumeTimer()
                            // Clearing the flag only on confirmation means cancelling leaves the
                            // lifeline available for another try.
                            clickListener.activity.lifeLineFiftyFiftyAvailable = false
                        }
                    },
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Cancelling only resumes the timer, leaving the lifeline flag and
                            // every option untouched.
                            clickListener.activity.circleTimer.resumeTimer()
                        }
                    })
            } else {
                // The first ad source that reports loaded decides the handler, so the facebook ad
                // is offered only when googleRewardedVideoAd is not ready; the prompt text is the
                // same in all three cases.
                if (clickListener.activity.googleRewardedVideoAd.isLoaded()) {
                    clickListener.activity.askForConfirmationDialogAd(
                        "Watch full video ads to use 50:50 life line, Are you sure ?",
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // Confirming only shows the ad; this handler neither resumes the
                                // timer nor changes lifeLineFiftyFiftyAvailable.
                                clickListener.activity.googleRewardedVideoAd.show()
                            }
                        },
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                clickListener.activity.circleTimer.resumeTimer()
                            }
                        }
                    )
                } else if (clickListener.activity.facebookRewardedVideoAd!!.isAdLoaded()) {
                    // Here confirmation goes to a LoadingDialogClickListener built on this
                    // listener rather than an inline handler, while cancelling still just resumes
                    // the timer.
                    clickListener.activity.askForConfirmationDialogAd(
                        "Watch full video ads to use 50:50 life line, Are you sure ?",
                        LoadingDialogClickListener(this),
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                clickListener.activity.circleTimer.resumeTimer()
                            }
                        }
                    )
                } else {
                    // With neither ad reporting loaded, the same prompt is still shown and
                    // confirmation goes to a FiftyFiftyClickListener built on this listener.
                    clickListener.activity.askForConfirmationDialogAd(
                        "Watch full video ads to use 50:50 life line, Are you sure ?",
                        FiftyFiftyClickListener(this),
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                clickListener.activity.circleTimer.resumeTimer()
                            }
                        }
                    )
                }
            }
        } else {
            // Without a network no lifeline dialog appears, and the timer paused by the click
            // listener is not resumed in this branch.
            val instance: UcTeluguquizInternetBottomSheetDialog =
                UcTeluguquizInternetBottomSheetDialog.getInstance()
            // A non-cancelable sheet can't be dismissed by the back button or a tap outside it.
            instance.setCancelable(false)
            instance.show(
                clickListener.activity.getSupportFragmentManager(),
                "Dialog"
            )
        }
    }
}
