/*
 * Drives the question screen through Robolectric: the start countdown, answering, timing out,
 * quitting, the prize table and saving to the userdata table. Helpers pick an option by letter and
 * confirm it, read the won-prize text of the current dialog, and read one userdata row, the newest
 * by default. Many tests set countQuestion directly and then call onTimeEnd or loadNewQuestion, so
 * they reach a level without playing through. Waits are given in milliseconds of the looper's
 * clock.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.games.LeaderboardsClient
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizDBHelper
import com.pelnotix.telugugeneralknowledgequiz.view.UcTeluguquizCircleTimer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class QuizTest : AppTest() {
    /**
     * getValue throws for anything but A to D, so a bad answer letter fails the test at once.
     */
    private fun UcTeluguquizQuestionActivity.option(letter: String): RelativeLayout =
        mapOf("A" to rlOptionA, "B" to rlOptionB, "C" to rlOptionC, "D" to rlOptionD).getValue(letter)

    /**
     * Clicks the option, confirms it in the dialog that opens, then waits 2750 ms in two steps
     * before the caller checks colours, counts and scores.
     */
    private fun UcTeluguquizQuestionActivity.answer(letter: String) {
        option(letter).performClick()
        idle()
        dialog().click(R.id.positiveButton)
        idle(1750)
        idle(1000)
    }

    /**
     * Null while no dialog with a won-prize field is showing; the tests use this to tell that the
     * game has not ended yet.
     */
    private fun wonPrice(): String? = dialog().findViewById<TextView>(R.id.tvWonPrice)?.text?.toString()

    /**
     * The default id is a subquery for the highest id, so this reads the row the last save wrote.
     * Every column is read as a string, so numbers compare as text such as "320000".
     */
    private fun row(id: String = "(SELECT MAX(id) FROM userdata)") =
        UcTeluguquizDBHelper(app).readableDatabase.rawQuery("SELECT name, winprice, lan, gameQuite, swap, createdAt FROM userdata WHERE id = $id", null)
            .use { c -> c.moveToFirst(); (0 until c.columnCount).map { c.getString(it) } }

    @Test
    fun aQuestionOfTheChosenLanguageShowsAfterTheCountdownWithItsPrizeAndIsMarkedSeen() {
        prefs.sound = false
        val intent = android.content.Intent(app, UcTeluguquizQuestionActivity::class.java).putExtra("Language", "Telugu")
        val quiz = Robolectric.buildActivity(UcTeluguquizQuestionActivity::class.java, intent).setup().get()
        idle()
        // The start dialog counts 3, 2, 1, one second apart. After the extra 100 ms it is expected
        // to be gone.
        for (seconds in 3 downTo 1) {
            assertTrue(texts(dialog().window!!.decorView).contains("Starting in $seconds Seconds"))
            idle(1000)
        }
        idle(100)
        assertFalse(dialog().isShowing)
        val db = UcTeluguquizDBHelper(app).readableDatabase
        // Viewq of the shown question's row must be 1 once the question is displayed, the mark
        // that it has been seen.
        val c = db.rawQuery("SELECT question, Viewq FROM Telugu WHERE id = ?", arrayOf(quiz.question.id.toString())).apply { moveToFirst() }
        assertEquals(c.getString(0), quiz.tvQuestion.text.toString())
        // U+0C00 to U+0C7F is the Telugu Unicode block, so one such character shows that the
        // Telugu question table was used.
        assertTrue(quiz.tvQuestion.text.any { it in '\u0C00'..'\u0C7F' })
        assertEquals(1, c.getInt(1))
        // The screen shows the level prize grouped, as ₹ 1,000, unlike the plain "$ 5000" form of
        // the end dialog.
        assertEquals("₹ 1,000", quiz.tvPrice.text.toString())
    }

    @Test
    fun aRightAnswerScoresMovesUpALevelAndNextLoadsAnotherQuestion() {
        // A signed-in account and an emptied high-score map let the test see exactly the score
        // this answer submits.
        GoogleSignIn.setLastSignedInAccount(GoogleSignInAccount())
        LeaderboardsClient.highScores.clear()
        val quiz = quiz()
        val first = quiz.question
        quiz.answer(first.ans!!)
        // A and C are expected to get the left-hand drawable, and B and D the right-hand one.
        assertEquals(R.drawable.left_green_option_button.takeIf { first.ans in listOf("A", "C") } ?: R.drawable.right_green_option_button,
            shadowOf(quiz.option(first.ans!!).background).createdFromResId)
        assertEquals(1, quiz.countQuestion)
        // One right answer is worth 5 points, and the same 5 is submitted to the leaderboard keyed
        // by its ID string.
        assertEquals(5, prefs.points)
        assertEquals(5L, LeaderboardsClient.highScores[app.getString(R.string.leaderboard_id)])
        dialog().click(R.id.btnNext)
        // 3100 ms covers the next question's three-second countdown plus a margin. The prize then
        // shows level two, ₹ 2,000.
        idle(3100)
        assertNotEquals(first.id, quiz.question.id)
        assertEquals("₹ 2,000", quiz.tvPrice.text.toString())
    }

    @Test
    fun aWrongAnswerShowsTheRightOneAndEndsTheGame() {
        val quiz = quiz()
        // Takes the first letter that is not the answer; three of the four letters always qualify.
        val wrong = listOf("A", "B", "C", "D").first { it != quiz.question.ans }
        quiz.answer(wrong)
        assertEquals(R.drawable.left_red_option_button.takeIf { wrong in listOf("A", "C") } ?: R.drawable.right_red_option_button,
            shadowOf(quiz.option(wrong).background).createdFromResId)
        idle()
        // A loss on the first question pays nothing and leaves the points at 0.
        assertEquals("$ 0", wonPrice())
        assertEquals(0, prefs.points)
    }

    @Test
    fun cancellingAnOptionReEnablesAllFour() {
        val quiz = quiz()
        quiz.rlOptionB.performClick()
        idle()
        // Only the chosen option stays enabled while its confirm dialog is up, so a second option
        // cannot be picked meanwhile. Cancel must unlock all four.
        assertEquals(listOf(false, true, false, false), "ABCD".map { quiz.option("$it").isEnabled })
        dialog().click(R.id.negativeButton)
        assertTrue("ABCD".all { quiz.option("$it").isEnabled })
    }

    @Test
    fun runningOutOfTimeEndsTheGameAndTheSoundToggleDrivesTheTicks() {
        val quiz = quiz(sound = true)
        val sound = quiz.findViewById<ImageView>(R.id.ivSound)
        sound.performClick()
        assertFalse(prefs.sound)
        assertEquals(R.drawable.sound_off, shadowOf(sound.drawable).createdFromResId)
        // The timer keeps its own private sound flag, read here by reflection, so the toggle must
        // reach the running timer and not only the saved setting.
        assertFalse(UcTeluguquizCircleTimer::class.java.getDeclaredField("sound").apply { isAccessible = true }.getBoolean(quiz.circleTimer))
        // 29 s in, no end dialog is showing yet. 2 s more pass the time limit, and that loss pays
        // $ 0.
        idle(29_000)
        assertNull(wonPrice())
        idle(2_000)
        idle()
        assertEquals("$ 0", wonPrice())
    }

    @Test
    fun theTimerDrawsCountsOneTickASecondWhenRestartedAndStopsWithTheScreen() {
        prefs.sound = false
        val intent = android.content.Intent(app, UcTeluguquizQuestionActivity::class.java).putExtra("Language", "English")
        val screen = Robolectric.buildActivity(UcTeluguquizQuestionActivity::class.java, intent).setup()
        idle()
        // 3100 ms passes the start countdown, so the timer has a size and is running before it is
        // drawn.
        idle(3100)
        val timer = screen.get().circleTimer
        // Draws into an offscreen bitmap of the timer's own size, so its drawing code runs at
        // least once without a window.
        timer.draw(Canvas(Bitmap.createBitmap(timer.width, timer.height, Bitmap.Config.ARGB_8888)))
        // Restarting twice, 500 ms apart, and then waiting 10 s must leave currentTime at 20, that
        // is one tick a second for 10 s. Two countdowns left running together would have lowered
        // it further.
        timer.reset()
        timer.startTimer(screen.get())
        idle(500)
        timer.reset()
        timer.startTimer(screen.get())
        idle(10_000)
        assertEquals(20, UcTeluguquizCircleTimer::class.java.getDeclaredField("currentTime").apply { isAccessible = true }.getInt(timer))
        // 2 s more are run after destroy, through the ticks a timer that kept running would have
        // made.
        screen.pause().stop().destroy()
        idle(2_000)
    }

    @Test
    fun theTimerGives30SecondsThen45FromTheFifthQuestionAndNoneFromTheTenth() {
        val quiz = quiz()
        // Count 4 loads the fifth question, which allows 45 s; count 9 loads the tenth, which has
        // no limit. For each, 3100 ms passes the countdown and 44 s stays inside 45, so no result
        // yet. The 2 s after that end the game only where a limit exists.
        for ((count, seconds) in listOf(4 to 45, 9 to 0)) {
            quiz.countQuestion = count
            quiz.loadNewQuestion()
            idle()
            idle(3100)
            idle(44_000)
            assertNull(wonPrice())
            idle(2_000)
            idle()
            assertEquals(seconds > 0, wonPrice() != null)
            quiz.countQuestion = count
        }
    }

    @Test
    fun quitAsksThenPaysTheFullPrizeOfTheLevelReachedAndBackDoesTheSame() {
        val quiz = quiz()
        // At level 3, quitting pays that level's full prize, $ 5000, and not a safe-level amount.
        quiz.countQuestion = 3
        quiz.findViewById<View>(R.id.ivQuite).performClick()
        idle()
        assertTrue(isPaused(quiz))
        dialog().click(R.id.positiveButton)
        idle()
        assertEquals("$ 5000", wonPrice())
        val other = quiz()
        // Back brings up the same quit prompt. Its negative button must resume the game without
        // any end dialog.
        other.onBackPressed()
        idle()
        dialog().click(R.id.negativeButton)
        assertFalse(isPaused(other))
        assertNull(wonPrice())
    }

    @Test
    fun aLossPaysTheSafeLevelAndKeepsTheTopPrize() {
        val quiz = quiz()
        // Each pair is a level and the payout a loss is expected to give there. Levels 9 and 10
        // pay 320000 and levels 4 to 8 pay 10000. Below 4 the payout is 0, and level 17 keeps the
        // top prize, 70000000.
        for ((count, prize) in listOf(10 to 320000, 9 to 320000, 8 to 10000, 4 to 10000, 3 to 0, 0 to 0, 17 to 70000000)) {
            quiz.countQuestion = count
            quiz.onTimeEnd()
            idle()
            assertEquals("at level $count", "$ $prize", wonPrice())
        }
    }

    @Test
    fun quittingAtTheEndOfTheTablePaysTheTopPrize() {
        val quiz = quiz()
        // Count 18 with isFromQuite set takes the quit payout from past the last level. The
        // expected result is the top prize, 70000000.
        quiz.countQuestion = 18
        quiz.isFromQuite = true
        quiz.onTimeEnd()
        idle()
        assertEquals("$ 70000000", wonPrice())
    }

    @Test
    fun savingALossStoresTheShownSafePrizeWithoutTheQuitMark() {
        val quiz = quiz()
        quiz.countQuestion = 10
        quiz.onTimeEnd()
        idle()
        assertEquals("$ 320000", wonPrice())
        dialog().click(R.id.btnUploadScore)
        val saved = row()
        // The columns are name, winprice, lan, gameQuite and swap. The loss stores the shown
        // 320000 with gameQuite 0 and swap 1.
        assertEquals(listOf("Ravi", "320000", "English", "0", "1"), saved.take(5))
        // createdAt must have two-digit day and month fields, a four-digit year, and a 12-hour
        // time with AM or PM.
        assertTrue(saved[5].matches(Regex("""\d\d/\d\d/\d{4} \d{1,2}:\d\d [AP]M""")))
        assertTrue(quiz.isFinishing)
        // Saving ends the screen and hands RESULT_OK to whoever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(quiz).resultCode)
    }

    @Test
    fun savingAQuitStoresTheShownPrizeWithTheQuitMark() {
        val quiz = quiz("Telugu")
        // Quitting at count 9 pays that level in full, the same 320000 a loss there pays. The
        // saved row then differs from the loss row only in lan, gameQuite 1 and, with
        // lifeLineSwipAvailable set, swap 0.
        quiz.countQuestion = 9
        quiz.lifeLineSwipAvailable = true
        quiz.findViewById<View>(R.id.ivQuite).performClick()
        idle()
        dialog().click(R.id.positiveButton)
        idle()
        assertEquals("$ 320000", wonPrice())
        dialog().click(R.id.btnUploadScore)
        assertEquals(listOf("Ravi", "320000", "Telugu", "1", "0"), row().take(5))
    }

    @Test
    fun mainMenuOnTheEndDialogReturnsWithoutSaving() {
        val quiz = quiz()
        quiz.onTimeEnd()
        idle()
        dialog().click(R.id.btnMainMenu)
        assertTrue(quiz.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(quiz).resultCode)
        // Main Menu also ends with RESULT_OK, but no leaderboard row is written.
        assertTrue(UcTeluguquizDBHelper(app).getLeaderbordUsersData().isEmpty())
    }

    @Test
    fun thePriceListSlidesInOnThePrizeLabelAndHidesOnATouch() {
        val quiz = quiz()
        idle()
        assertFalse(quiz.rlqPriceListIsVisible)
        quiz.tvPrice.performClick()
        assertTrue(quiz.rlqPriceListIsVisible)
        assertTrue(quiz.activityRoot.isEnabled)
        // A touch at (2, 468) on the root hides the list and disables the root again, so the root
        // is enabled only while the list is out.
        quiz.activityRoot.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2f, 468f, 0))
        idle()
        assertFalse(quiz.rlqPriceListIsVisible)
        assertFalse(quiz.activityRoot.isEnabled)
        // Two clicks in a row leave the list hidden, so a second click on the label takes the list
        // back out.
        quiz.tvPrice.performClick()
        quiz.tvPrice.performClick()
        idle()
        assertFalse(quiz.rlqPriceListIsVisible)
    }
}
