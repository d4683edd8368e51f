/*
 * Handles the player choosing option D, mirroring the option C handler. D turns green on a match;
 * otherwise D turns red and the real answer turns green. After a one-second pause, a correct pick
 * increments the question count and adds 5 points. It then pushes the stored points to the
 * leaderboard if a Google account is signed in, and waits on the next-question dialog to load
 * another question. Any miss goes to the activity's onTimeEnd.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.games.Games
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizPrefManager

class SelectedOptionDRunnable(private val activity: UcTeluguquizQuestionActivity) : Runnable {
    override fun run() {
        // Only an exact "D" string match is treated as correct.
        if (activity.question.ans == "D") {
            activity.rlOptionD.setBackgroundResource(R.drawable.right_green_option_button)
            // Requires a looper on the calling thread because of the !!, and the 1000 ms delay
            // lets the colours show first.
            Handler(Looper.myLooper()!!).postDelayed(object : Runnable {
                override fun run() {
                    activity.countQuestion = activity.countQuestion + 1
                    UcTeluguquizPrefManager.getInstance(activity).addPoint(5)
                    // The leaderboard call runs only when a signed-in Google account exists;
                    // otherwise points are still stored locally.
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
                    // The next question loads only after the player clicks the dialog, not on a
                    // timer.
                    activity.showNextQuestionDialog(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            activity.loadNewQuestion()
                        }
                    })
                }
            }, 1000)
        } else if (activity.question.ans == "B") {
            // Drawables follow each option's side: A and C take left_ shapes, B and D take right_
            // ones, in both red and green.
            activity.rlOptionD.setBackgroundResource(R.drawable.right_red_option_button)
            activity.rlOptionB.setBackgroundResource(R.drawable.right_green_option_button)
            Handler(Looper.myLooper()!!).postDelayed(object : Runnable {
                override fun run() {
                    activity.onTimeEnd()
                }
            }, 1000)
        } else if (activity.question.ans == "C") {
            activity.rlOptionD.setBackgroundResource(R.drawable.right_red_option_button)
            activity.rlOptionC.setBackgroundResource(R.drawable.left_green_option_button)
            Handler(Looper.myLooper()!!).postDelayed(object : Runnable {
                override fun run() {
                    activity.onTimeEnd()
                }
            }, 1000)
        } else {
            // Reached for "A" and for any other answer value, so anything unrecognised marks A as
            // correct.
            activity.rlOptionD.setBackgroundResource(R.drawable.right_red_option_button)
            activity.rlOptionA.setBackgroundResource(R.drawable.left_green_option_button)
            Handler(Looper.myLooper()!!).postDelayed(object : Runnable {
                override fun run() {
                    activity.onTimeEnd()
                }
            }, 1000)
        }
    }
}
