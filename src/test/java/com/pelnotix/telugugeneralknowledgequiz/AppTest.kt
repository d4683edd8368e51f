/*
 * Base of the Robolectric tests. Before each test it resets state that outlives a test. Its
 * helpers drive the paused main looper, fetch the latest dialog, gather texts and read private
 * fields by reflection. They also save games through UcTeluguquizDBHelper and build the main menu
 * or a quiz at its first question.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.app.Application
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizDBHelper
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizPrefManager
import com.pelnotix.telugugeneralknowledgequiz.view.UcTeluguquizCircleTimer
import com.startapp.sdk.adsbase.StartAppSDK
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.time.Duration
import java.util.concurrent.Executor

/** The host's part for every test: the app as its launcher starts it, with the stand-ins reset. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val prefs: UcTeluguquizPrefManager get() = UcTeluguquizPrefManager.getInstance(app)

    @Before
    fun host() {
        // Any media clip reports a length of 100 ms and no preparation delay, so players the app
        // creates can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        // The network checks run their lookup at once; their results still arrive on the looper.
        ShadowPausedAsyncTask.overrideExecutor(Executor { it.run() })
        // Every test starts with all three ad networks filling; a test that needs failures turns
        // noFill on itself.
        MobileAds.noFill = false
        AudienceNetworkAds.noFill = false
        StartAppSDK.noFill = false
        GoogleSignIn.setLastSignedInAccount(null)
        // The preference manager keeps the first context it sees; each test has a new application.
        UcTeluguquizPrefManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * idleFor moves the looper clock forward by millis and runs every task that comes due, so with
     * 0 only work that is already due runs.
     */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun Dialog.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /** The texts that a view and its children show. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Reads the timer's private isPause flag by reflection, so renaming that field breaks every
     * test that uses it.
     */
    fun isPaused(quiz: UcTeluguquizQuestionActivity) =
        UcTeluguquizCircleTimer::class.java.getDeclaredField("isPause").apply { isAccessible = true }.getBoolean(quiz.circleTimer)

    /** A finished game as the end dialog's Save score stores it. */
    fun saveGame(name: String, prize: Int, quit: Boolean = false) = UcTeluguquizDBHelper(app).addUserData(ContentValues().apply {
        // winprice goes in as an Int, and DBHelperTest shows the list orders it as a number: 80000
        // before 1000 before 900.
        put("name", name); put("winprice", prize); put("lan", "Telugu"); put("createdAt", "16/12/2026 9:00 AM")
        put("audiencepoll", 0); put("fiftyfifty", 1); put("phonefriend", 0); put("swap", 1)
        if (quit) put("gameQuite", 1)
    })

    fun main(): UcTeluguquizMainActivity =
        Robolectric.buildActivity(UcTeluguquizMainActivity::class.java).setup().get().also { idle() }

    /** The quiz as the main menu starts it, run until its first question shows. */
    fun quiz(language: String = "English", sound: Boolean = false): UcTeluguquizQuestionActivity {
        // Set before the activity is built, so the quiz reads this sound setting when it is
        // created.
        prefs.sound = sound
        val intent = Intent(app, UcTeluguquizQuestionActivity::class.java).putExtra("Language", language).putExtra("userName", "Ravi")
        // The first idle runs work due now. idle(3100) then advances the clock 3.1 seconds, so
        // tasks posted with delays up to that length also run.
        return Robolectric.buildActivity(UcTeluguquizQuestionActivity::class.java, intent).setup().get().also { idle(); idle(3100) }
    }
}
