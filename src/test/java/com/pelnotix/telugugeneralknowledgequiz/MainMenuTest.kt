/*
 * Checks UcTeluguquizMainActivity's menu: launch with sign-in or score submission, Play with its
 * ad and name prompt, language and sound, share, rating, privacy, the saved-game leaderboard with
 * its cheque screen, the achievement button, leaving, and the welcome clip replayed on return.
 * player() reads the private media player and lastStarted() pops the last started intent.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.games.LeaderboardsClient
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizAdsId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

class MainMenuTest : AppTest() {
    /**
     * The store page address for this package; the share text and the rate fallback are compared
     * with it.
     */
    private val store get() = "https://play.google.com/store/apps/details?id=${app.packageName}"

    /**
     * highScores is reached through the class and so outlives a test unless it is cleared here.
     */
    @Before
    fun clearLeaderboard() = LeaderboardsClient.highScores.clear()

    private fun player(menu: UcTeluguquizMainActivity) =
        UcTeluguquizMainActivity::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(menu) as MediaPlayer?

    /** The activity the app started last. */
    private fun lastStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    private fun UcTeluguquizMainActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun launchShowsTheMenuFullScreenPlaysTheWelcomeAndStartsSignIn() {
        val menu = main()
        assertTrue(menu.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        assertTrue(player(menu)!!.isPlaying)
        // Signed out, launch starts sign-in for a result with request code 9001 and submits no
        // score.
        val signIn = shadowOf(menu).nextStartedActivityForResult
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.intent.action)
        assertEquals(9001, signIn.requestCode)
        assertTrue(LeaderboardsClient.highScores.isEmpty())
    }

    @Test
    fun aSignedInLaunchSubmitsTheStoredPointsInsteadOfSigningIn() {
        // 15 points stored before launch reach the leaderboard named by R.string.leaderboard_id as
        // 15L once an account is set, and sign-in is not started.
        prefs.addPoint(15)
        GoogleSignIn.setLastSignedInAccount(GoogleSignInAccount())
        val menu = main()
        assertEquals(15L, LeaderboardsClient.highScores[app.getString(R.string.leaderboard_id)])
        assertNull(shadowOf(menu).nextStartedActivityForResult)
    }

    @Test
    fun playShowsTheAdThenAsksForANameAndStartsTheQuizWithItAndTheLanguage() {
        val menu = main()
        // Clears what launch started, such as sign-in, so lastStarted sees only what Play starts.
        shadowOf(menu).clearNextStartedActivities()
        menu.tap(R.id.btnPlay)
        val prompt = dialog()
        val name = prompt.findViewById<EditText>(R.id.etUserName)
        // An empty name sets the field's error and keeps the prompt open with nothing started.
        // With a name, the quiz gets it plus the default language Telugu, and prefs keeps the
        // name.
        prompt.click(R.id.positiveButton)
        assertEquals("Empty name...", name.error)
        assertTrue(prompt.isShowing)
        assertNull(lastStarted(menu))
        name.setText("Ravi")
        prompt.click(R.id.positiveButton)
        val quiz = lastStarted(menu)!!
        assertEquals(UcTeluguquizQuestionActivity::class.java.name, quiz.component!!.className)
        assertEquals("Ravi", quiz.getStringExtra("userName"))
        assertEquals("Telugu", quiz.getStringExtra("Language"))
        assertEquals("Ravi", prefs.userName)
    }

    @Test
    fun cancellingTheNamePromptStartsNothing() {
        val menu = main()
        shadowOf(menu).clearNextStartedActivities()
        menu.tap(R.id.btnPlay)
        dialog().click(R.id.negativeButton)
        assertFalse(dialog().isShowing)
        assertNull(lastStarted(menu))
        // Cancelling leaves the stored name at its default.
        assertEquals("Kbc Player", prefs.userName)
    }

    @Test
    fun aLoadedGoogleAdShowsOnPlayAndAKnownNameGoesStraightToTheQuizWhenItCloses() {
        // The id is set only for this test and reset in finally, because the singleton keeps its
        // values across tests.
        UcTeluguquizAdsId.singleton.googleAdMobeInterstitialId = "interstitial"
        try {
            prefs.userName = "Sita"
            val menu = main()
            assertTrue(menu.googleInterstitialAd!!.isLoaded)
            // With a loaded ad and a stored name, the single idle after the tap is enough for the
            // quiz to start with that name and no prompt.
            menu.tap(R.id.btnPlay)
            assertEquals("Sita", lastStarted(menu)!!.getStringExtra("userName"))
        } finally {
            UcTeluguquizAdsId.singleton.googleAdMobeInterstitialId = null
        }
    }

    @Test
    fun theLanguageDialogStoresTheChoiceAndCloseKeepsIt() {
        prefs.userName = "Ravi"
        val menu = main()
        menu.tap(R.id.btnLanguage)
        dialog().click(R.id.ivEnglish)
        // Picking English stores it and shows a toast. ivClose later leaves the choice unchanged,
        // and Play then passes English to the quiz.
        assertEquals("English", prefs.language)
        assertEquals("English language is selected", ShadowToast.getTextOfLatestToast())
        menu.tap(R.id.btnLanguage)
        dialog().click(R.id.ivClose)
        assertFalse(dialog().isShowing)
        assertEquals("English", prefs.language)
        menu.tap(R.id.btnPlay)
        assertEquals("English", lastStarted(menu)!!.getStringExtra("Language"))
    }

    @Test
    fun theSoundToggleIsStoredAndTheIconAndWelcomeClipFollowIt() {
        val menu = main()
        val playing = player(menu)!!
        menu.tap(R.id.btnSound)
        assertFalse(prefs.sound)
        assertEquals(R.drawable.sound_off, shadowOf(menu.findViewById<ImageView>(R.id.btnSound).drawable).createdFromResId)
        // State END means the welcome player was released; turning sound back on creates a new
        // player, which plays.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).state)
        menu.tap(R.id.btnSound)
        assertTrue(prefs.sound)
        assertEquals(R.drawable.sound, shadowOf(menu.findViewById<ImageView>(R.id.btnSound).drawable).createdFromResId)
        assertTrue(player(menu)!!.isPlaying)
    }

    @Test
    fun shareOffersTheAppNameAndItsStoreLink() {
        val menu = main()
        menu.tap(R.id.btnShare)
        val chooser = lastStarted(menu)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the send intent in EXTRA_INTENT; its subject is the app name and its
        // text ends with the store address.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(app.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(store))
    }

    @Test
    fun rateUsOpensTheMarketOrTheWebPageWhenNoMarketAppIsThere() {
        val menu = main()
        menu.tap(R.id.btnRateUs)
        // Robolectric treats every intent as resolvable by default, so the first tap opens the
        // market link. checkActivities(true) makes an unresolvable start throw. With only a
        // browser registered for the store address, the second tap falls back to the web page.
        assertEquals("market://details?id=${app.packageName}", lastStarted(menu)!!.dataString)
        shadowOf(app).checkActivities(true)
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(store)), browser)
        menu.tap(R.id.btnRateUs)
        assertEquals(store, lastStarted(menu)!!.dataString)
    }

    @Test
    fun privacyPolicyOpensItsScreenWithItsText() {
        val menu = main()
        menu.tap(R.id.btnPrivacyPolicy)
        val intent = lastStarted(menu)!!
        assertEquals(UcTeluguquizPrivacyActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(UcTeluguquizPrivacyActivity::class.java, intent).setup().get()
        // The intent is replayed into a real activity so its layout texts can be searched; any
        // text that mentions StartApp passes.
        assertTrue(texts(screen.window.decorView).any { it.contains("StartApp") })
    }

    @Test
    fun theLeaderboardListsSavedGamesHighestFirstAndARowOpensItsCheque() {
        saveGame("Ravi", 900)
        saveGame("Sita", 1000)
        val menu = main()
        menu.tap(R.id.btnLeaderbord)
        val board = Robolectric.buildActivity(UcTeluguquizLeaderboardActivity::class.java, lastStarted(menu)).setup().get()
        idle()
        val list = board.findViewById<RecyclerView>(R.id.rcvLeaderbord)
        // With the 900 and 1000 games saved before launch, the rows list 1000 first. Tapping
        // tvViewCheque on the 900 row opens the cheque showing "₹ 900".
        val rows = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Sita", "Ravi"), rows.map { it.findViewById<TextView>(R.id.tvUserName).text.toString() })
        rows[1].findViewById<View>(R.id.tvViewCheque).performClick()
        val cheque = Robolectric.buildActivity(UcTeluguquizAchievementActivity::class.java, lastStarted(board)).setup().get()
        assertEquals("Ravi", cheque.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals("₹ 900", cheque.findViewById<TextView>(R.id.tvWinPrice).text.toString())
    }

    @Test
    fun theAchievementButtonOpensTheGamesLeaderboardWhenSignedInElseSignIn() {
        val menu = main()
        shadowOf(menu).clearNextStartedActivities()
        menu.tap(R.id.btnAchivement)
        // Signed out, the button starts sign-in. With an account, it starts the leaderboard intent
        // under request code 9004, carrying the leaderboard id extra.
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, shadowOf(menu).nextStartedActivityForResult.intent.action)
        GoogleSignIn.setLastSignedInAccount(GoogleSignInAccount())
        menu.tap(R.id.btnAchivement)
        val board = shadowOf(menu).nextStartedActivityForResult
        assertEquals(9004, board.requestCode)
        assertEquals(app.getString(R.string.leaderboard_id), board.intent.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID))
    }

    @Test
    fun backAsksForARatingUntilRatedThenLeaves() {
        val menu = main()
        // The first back shows the rating dialog. Its positive button stores isRattingDoneByUser
        // and opens the market page without finishing; the second back, now rated, finishes the
        // menu at once.
        menu.onBackPressed()
        (dialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(prefs.isRattingDoneByUser)
        assertEquals("market://details?id=${app.packageName}", lastStarted(menu)!!.dataString)
        assertFalse(menu.isFinishing)
        menu.onBackPressed()
        assertTrue(menu.isFinishing)
    }

    @Test
    fun exitInTheRatingDialogClosesWithoutRating() {
        val menu = main()
        // The negative button of the dialog that Exit shows finishes the menu without storing a
        // rating.
        menu.tap(R.id.btnExit)
        (dialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(menu.isFinishing)
        assertFalse(prefs.isRattingDoneByUser)
    }

    @Test
    fun returningFromAFinishedQuizReplaysTheWelcome() {
        prefs.userName = "Ravi"
        // The controller is kept so that pause can be driven by hand. Pausing drops the player,
        // and a RESULT_OK result for the quiz intent starts the welcome clip again.
        val controller = Robolectric.buildActivity(UcTeluguquizMainActivity::class.java).setup()
        val menu = controller.get()
        idle()
        menu.tap(R.id.btnPlay)
        val quiz = lastStarted(menu)!!
        controller.pause()
        assertNull(player(menu))
        shadowOf(menu).receiveResult(quiz, Activity.RESULT_OK, null)
        assertTrue(player(menu)!!.isPlaying)
    }
}
