/*
 * Handles the player choosing option C. The buttons are recoloured at once: C turns green if it is
 * the answer, otherwise C turns red and the correct option turns green. One second later a right
 * answer counts the question and adds 5 points. It also submits the stored point total to the
 * leaderboard when a Google account is signed in, then opens the next-question dialog. A wrong
 * answer ends through the activity's onTimeEnd.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.games.Games
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizPrefManager

class SelectedOptionCRunnable(private val activity: UcTeluguquizQuestionActivity) : Runnable {
    override fun run() {
        // The answer is compared as an exact string, so only "C" counts as correct here.
        if (activity.question.ans == "C") {
            activity.rlOptionC.setBackgroundResource(R.drawable.left_green_option_button)
            // The Handler binds to the current thread's looper, so the !! throws if run() executes
            // on a thread without one. The one-second delay keeps the coloured buttons visible
            // before anything else happens.
            Handler(Looper.myLooper()!!).postDelayed(object : Runnable {
                override fun run() {
                    // countQuestion is raised only on this correct path, never on the three wrong
                    // ones.
                    activity.countQuestion = activity.countQuestion + 1
                    UcTeluguquizPrefManager.getInstance(activity).addPoint(5)
                    // The leaderboard receives the prefs' points value read after addPoint(5),
                    // which is the whole stored value rather than just this question's 5.
                    if (GoogleSignIn.getLastSignedInAccount(activity) != null) {
                        Games.getLeaderboardsClient(
                            activity,
                            GoogleSignIn.getLastSignedInAccount(activity)!!
                        )
                            .submitScore(
                                activity.getString(R.string.leaderboard_id),
                                UcTeluguquizPrefManager.getInstance(activity).points.toLong()
                            )
                    }
                    // Loading a new question is deferred until the player clicks in the
                    // next-question dialog.
                    activity.showNextQuestionDialog(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            activity.loadNewQuestion()
                        }
                    })
                }
            }, 1000)
        } else if (activity.question.ans == "B") {
            activity.rlOptionC.setBackgroundResource(R.drawable.left_red_option_button)
            activity.rlOptionB.setBackgroundResource(R.drawable.right_green_option_button)
            Handler(Looper.myLooper()!!).postDelayed(object : Runnable {
                override fun run() {
                    activity.onTimeEnd()
                }
            }, 1000)
        } else if (activity.question.ans == "A") {
            activity.rlOptionC.setBackgroundResource(R.drawable.left_red_option_button)
            activity.rlOptionA.setBackgroundResource(R.drawable.left_green_option_button)
            Handler(Looper.myLooper()!!).postDelayed(object : Runnable {
                override fun run() {
                    activity.onTimeEnd()
                }
            }, 1000)
        } else {
            // Reached for "D" and for any other answer value, so an unexpected answer still paints
            // D as the correct option.
            activity.rlOptionC.setBackgroundResource(R.drawable.left_red_option_button)
            activity.rlOptionD.setBackgroundResource(R.drawable.right_green_option_button)
            Handler(Looper.myLooper()!!).postDelayed(object : Runnable {
                override fun run() {
                    activity.onTimeEnd()
                }
            }, 1000)
        }
    }
}
