/*
 * Exercises the four quiz lifelines on UcTeluguquizQuestionActivity: fifty-fifty, audience poll,
 * phone friend and ivSwipe's question change. Each is run with Google filling, with only Facebook,
 * with only StartApp and with no network, and again when already earned. use() taps a lifeline,
 * checks its prompt and confirms it, and assertApplied checks the effect each one leaves on
 * screen.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizAdsId
import com.startapp.sdk.adsbase.StartAppSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

class LifeLineTest : AppTest() {
    /**
     * The order matters: the earned-lifeline test reads the availability flags by this same index,
     * so the list must stay fifty-fifty, poll, phone friend, swipe.
     */
    private val lifeLines = listOf(R.id.ivFiftyFifty, R.id.ivAudiencePoll, R.id.ivPhoneFriend, R.id.ivSwipe)

    /**
     * A blanked option shows "-", and the result holds one flag per option, from A to D.
     */
    private fun blanked(quiz: UcTeluguquizQuestionActivity) =
        listOf(quiz.tvOptionA, quiz.tvOptionB, quiz.tvOptionC, quiz.tvOptionD).map { it.text.toString() == "-" }

    /** Taps the lifeline, checks the question it asks and confirms it; then lets the ads run. */
    private fun use(quiz: UcTeluguquizQuestionActivity, lifeLine: Int, asks: String) {
        quiz.findViewById<View>(lifeLine).performClick()
        idle()
        assertTrue(isPaused(quiz))
        assertTrue(dialog().findViewById<TextView>(R.id.tvMessage).text.startsWith(asks))
        dialog().click(R.id.positiveButton)
        // idle(3000) covers a three-second delay, the same as the loading wait that
        // FacebookAdConfirmListener posts, and the next idle runs the tasks that come due after
        // it.
        idle(3000)
        idle()
    }

    /** Checks that the lifeline has been applied to the question on screen. */
    private fun assertApplied(quiz: UcTeluguquizQuestionActivity, lifeLine: Int, before: Int) {
        // The ?. covers an earned lifeline applied without an ad, where adLoading can still be
        // null.
        assertFalse(quiz.adLoading?.isShowing == true)
        assertNull(dialog().findViewById<View>(R.id.tvWonPrice))
        when (lifeLine) {
            R.id.ivFiftyFifty -> assertEquals(2, blanked(quiz).count { it })
            R.id.ivAudiencePoll -> assertNotNull(dialog().findViewById<View>(R.id.audiencePoll))
            R.id.ivPhoneFriend -> assertNotNull(dialog().findViewById<View>(R.id.phoneFriendView))
            R.id.ivSwipe -> assertNotEquals(before, quiz.question.id)
        }
    }

    private fun eachLifeLineWatchesAnAdAndIsApplied() {
        for (lifeLine in lifeLines) {
            val quiz = quiz()
            val before = quiz.question.id
            use(quiz, lifeLine, "Watch full video ads")
            assertApplied(quiz, lifeLine, before)
            // The old quiz's timer is reset before the loop builds the next quiz on the same main
            // looper.
            quiz.circleTimer.reset()
        }
    }

    @Test
    fun eachLifeLineShowsTheLoadedGoogleVideoThenApplies() = eachLifeLineWatchesAnAdAndIsApplied()

    @Test
    fun withGoogleFailingEachLifeLineShowsTheFacebookVideoThenApplies() {
        MobileAds.noFill = true
        eachLifeLineWatchesAnAdAndIsApplied()
    }

    @Test
    fun withGoogleAndFacebookFailingStartAppGrantsAndAppliesEachLifeLine() {
        MobileAds.noFill = true
        AudienceNetworkAds.noFill = true
        eachLifeLineWatchesAnAdAndIsApplied()
    }

    @Test
    fun fiftyFiftyWithOnlyTheFacebookVideoShowsALoadedInterstitialAndApplies() {
        // The id is set only for this test and put back in finally, because the singleton keeps
        // its values across tests.
        UcTeluguquizAdsId.singleton.googleAdMobeInterstitialId = "interstitial"
        MobileAds.noFill = true
        try {
            val quiz = quiz()
            assertTrue(quiz.facebookInterstitialAd.isAdLoaded)
            use(quiz, R.id.ivFiftyFifty, "Watch full video ads")
            assertApplied(quiz, R.id.ivFiftyFifty, quiz.question.id)
        } finally {
            UcTeluguquizAdsId.singleton.googleAdMobeInterstitialId = null
        }
    }

    @Test
    fun withEveryNetworkFailingOopsShowsAndItsDismissResumesTheTimer() {
        MobileAds.noFill = true
        AudienceNetworkAds.noFill = true
        StartAppSDK.noFill = true
        for (lifeLine in lifeLines.filter { it != R.id.ivFiftyFifty } + R.id.ivFiftyFifty) {
            val quiz = quiz()
            use(quiz, lifeLine, "Watch full video ads")
            val oops = dialog() as AlertDialog
            assertTrue(texts(oops.window!!.decorView).contains("Video not available, please try again after some time."))
            assertTrue(isPaused(quiz))
            // With every network unfilled, the Oops dialog keeps the timer paused. Its negative
            // button closes it, resumes the timer and leaves all four options as they were.
            oops.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            idle()
            assertFalse(oops.isShowing)
            assertFalse(isPaused(quiz))
            assertEquals(0, blanked(quiz).count { it })
            quiz.circleTimer.reset()
        }
    }

    @Test
    fun anEarnedLifeLineAsksToUseItThenAppliesAndIsSpent() {
        for (lifeLine in lifeLines) {
            val quiz = quiz()
            // Setting all four flags to true makes the prompt the earned one, which asks "Are You
            // Sure You Want To Use" rather than offering a video.
            quiz.lifeLineFiftyFiftyAvailable = true
            quiz.lifeLineAudiencePollAvailable = true
            quiz.lifeLinePhoneFriendAvailable = true
            quiz.lifeLineSwipAvailable = true
            val before = quiz.question.id
            use(quiz, lifeLine, "Are You Sure You Want To Use")
            assertApplied(quiz, lifeLine, before)
            if (lifeLine == R.id.ivPhoneFriend || lifeLine == R.id.ivAudiencePoll) {
                // Ten seconds later the close button is enabled, and for phone friend the status
                // begins with "Connected" and the answer letter.
                idle(10_000)
                assertTrue(dialog().findViewById<View>(R.id.ivClose).isEnabled)
                if (lifeLine == R.id.ivPhoneFriend) assertTrue(dialog().findViewById<TextView>(R.id.tvStatus).text.startsWith("Connected\nAns is ${quiz.question.ans}"))
                dialog().click(R.id.ivClose)
                assertFalse(isPaused(quiz))
            }
            // The flag for the lifeline just used, picked by its index in lifeLines, must now be
            // false.
            assertFalse(listOf(quiz.lifeLineFiftyFiftyAvailable, quiz.lifeLineAudiencePollAvailable, quiz.lifeLinePhoneFriendAvailable,
                quiz.lifeLineSwipAvailable)[lifeLines.indexOf(lifeLine)])
            quiz.circleTimer.reset()
        }
    }

    @Test
    @Config(qualifiers = "ldpi")
    fun phoneAFriendOpensOnALowDensityScreen() {
        val quiz = quiz()
        quiz.lifeLinePhoneFriendAvailable = true
        use(quiz, R.id.ivPhoneFriend, "Are You Sure You Want To Use")
        assertApplied(quiz, R.id.ivPhoneFriend, quiz.question.id)
    }

    @Test
    fun fiftyFiftyNeverBlanksTheAnswerAndCanLeaveEachOfItsThreePairs() {
        val quiz = quiz()
        // For each answer letter and path, 40 draws must give exactly 3 distinct patterns. The
        // answer is never blanked, so two of the other three are; for answer B the pairs are A and
        // C, A and D, or C and D, and all three must turn up.
        for (answer in "ABCD") for (earned in listOf(true, false)) assertEquals(3, List(40) {
            quiz.question.ans = "$answer"
            // The texts go back to "x" so that blanks from the previous draw are not counted
            // again.
            listOf(quiz.tvOptionA, quiz.tvOptionB, quiz.tvOptionC, quiz.tvOptionD).forEach { it.text = "x" }
            // disableClick(false, 0) runs before each draw, because the check below wants the
            // disabled rows to match only this draw's blanks.
            quiz.disableClick(false, 0)
            quiz.lifeLineFiftyFiftyAvailable = true
            // Both branches mark fifty-fifty as available. true calls applyLifeLine directly with
            // position 4, and false taps the icon and answers its earned prompt.
            if (earned) {
                quiz.lifeLineClikedPosition = 4
                quiz.applyLifeLine()
            } else {
                use(quiz, R.id.ivFiftyFifty, "Are You Sure You Want To Use 50:50")
            }
            val blanks = blanked(quiz)
            assertEquals(2, blanks.count { it })
            assertFalse(blanks["ABCD".indexOf(answer)])
            assertEquals(blanks, listOf(quiz.rlOptionA, quiz.rlOptionB, quiz.rlOptionC, quiz.rlOptionD).map { !it.isEnabled })
            blanks
        }.toSet().size)
    }
}
