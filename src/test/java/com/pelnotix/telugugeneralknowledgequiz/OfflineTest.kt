/*
 * Checks what the app does when the network is unreachable. Pressing Play on the menu, or opening
 * a quiz screen, is expected to put up the internet bottom sheet tagged "Dialog" instead of moving
 * on. Both tests share one helper: it presses Back on the sheet and expects the sheet still
 * showing, then clicks OK and expects the hosting screen to be finishing.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.View
import com.pelnotix.telugugeneralknowledgequiz.bottomsheet.UcTeluguquizInternetBottomSheetDialog
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AppCompatActivity

/** Runs on its own, in a test JVM where google.com does not resolve (pom.xml, execution "offline"). */
class OfflineTest : AppTest() {
    private fun assertTheSheetStaysUntilOkClosesTheScreen(screen: AppCompatActivity) {
        val sheet = screen.supportFragmentManager.findFragmentByTag("Dialog") as UcTeluguquizInternetBottomSheetDialog
        sheet.requireDialog().onBackPressed()
        idle()
        assertTrue(sheet.requireDialog().isShowing)
        sheet.requireView().findViewById<View>(R.id.ok).performClick()
        idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun offlinePlayShowsTheSheetAndStartsNothing() {
        val menu = main()
        // Cleared first, so the null check below sees only what Play would start and not anything
        // the menu started while opening.
        shadowOf(menu).clearNextStartedActivities()
        menu.findViewById<View>(R.id.btnPlay).performClick()
        idle()
        assertNull(shadowOf(menu).nextStartedActivity)
        assertTheSheetStaysUntilOkClosesTheScreen(menu)
    }

    @Test
    fun anOfflineQuizShowsTheSheetAndItsOkClosesTheQuiz() {
        val quiz = Robolectric.buildActivity(UcTeluguquizQuestionActivity::class.java).setup().get()
        idle()
        assertTheSheetStaysUntilOkClosesTheScreen(quiz)
    }
}
