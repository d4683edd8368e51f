/*
 * Runs one second after option B is shown as the right answer. It counts the question and awards
 * five points. When a Google account is signed in, it posts the saved point total to the
 * leaderboard. It then shows the next-question dialog, and a click in that dialog loads a new
 * question.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.games.Games
import com.google.android.gms.games.LeaderboardsClient
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizPrefManager

internal class OptionBNextQuestionRunnable(private val reveal: OptionBRevealRunnable) : Runnable {
    override fun run() {
        reveal.activity.countQuestion += 1
        UcTeluguquizPrefManager.getInstance(reveal.activity).addPoint(5)
        // Without a signed-in account the leaderboard step is skipped. The score sent is the total
        // after this award.
        if (GoogleSignIn.getLastSignedInAccount(reveal.activity) != null) {
            val account: GoogleSignInAccount =
                    GoogleSignIn.getLastSignedInAccount(reveal.activity)!!
            val leaderboardsClient: LeaderboardsClient =
                    Games.getLeaderboardsClient(reveal.activity, account)
            leaderboardsClient.submitScore(
                    reveal.activity.getString(R.string.leaderboard_id),
                    UcTeluguquizPrefManager.getInstance(reveal.activity).points.toLong())
        }
        reveal.activity.showNextQuestionDialog(object : View.OnClickListener {
            override fun onClick(v: View) {
                reveal.activity.loadNewQuestion()
            }
        })
    }
}
