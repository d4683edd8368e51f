/*
 * Tests smaller pieces of the app on their own: the two downloaders that read a string split on
 * "****", the exit bottom sheet, and the square layout that sizes its children. Before each test a
 * loopback server is started with three fixed bodies. Any other path gets the server's 404, which
 * the downloaders must report as a failure. After each test the shared ads-ID singleton is
 * emptied, because a download writes into it and a later test could otherwise pass on values left
 * by an earlier one.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.app.Activity
import android.os.AsyncTask
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.pelnotix.telugugeneralknowledgequiz.bottomsheet.UcTeluguquizExitBottomSheetDialog
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizAdsId
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizRetriveAdsId
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizRetriveUpdateData
import com.pelnotix.telugugeneralknowledgequiz.view.UcTeluguquizSquareView
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.net.InetSocketAddress
import java.util.concurrent.Executor

class PartsTest : AppTest() {
    private lateinit var server: HttpServer

    @Before
    fun serve() {
        // The downloads run on a worker thread, as on a device; the callbacks must reach the main
        // one.
        ShadowPausedAsyncTask.overrideExecutor(Executor { Thread(it).start() })
        // Port 0 lets the system pick a free port, and url() reads the real port back, so runs
        // never clash on a fixed port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        mapOf(
            "/ids" to """{"data":["app-1****interstitial-2****rewarded-3****fb-interstitial-4****fb-rewarded-5****startapp-6****Yes"]}""",
            "/update" to """{"data":["New questions****Update****com.example.quiz"]}""",
            "/short" to """{"data":["app-1****interstitial-2"]}""",
        ).forEach { (path, body) ->
            server.createContext(path) { exchange ->
                val bytes = body.toByteArray()
                // The body length is sent up front, so the response has a fixed length and is not
                // chunked.
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
        }
        server.start()
    }

    @After
    fun stop() {
        server.stop(0)
        UcTeluguquizAdsId.singleton.apply {
            googleAdMobeAppId = null; googleAdMobeInterstitialId = null; googleAdMobeRewaredVideoId = null
            fbInterstitialAdId = null; fbRewardedVideoAdId = null; startappInterstitialAdId = null; isUpdateAvailable = null
        }
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    /**
     * get() blocks the test thread until the background work is done. AsyncTask delivers its
     * result callbacks on the main thread, so they run only in the following idle().
     */
    private fun finish(task: AsyncTask<*, *, *>) {
        task.get()
        idle()
    }

    /**
     * Returns null on success, or the exception that reached onFail. A null exception is replaced
     * by a plain Exception, so a failure without a cause still counts as non-null. The assertion
     * inside onFail fails the test if the callback runs off the main thread.
     */
    private fun fetchIds(path: String): Exception? {
        var failure: Exception? = null
        finish(object : UcTeluguquizRetriveAdsId(url(path)) {
            override fun onFail(e: Exception?) { assertTrue(Looper.getMainLooper().isCurrentThread); failure = e ?: Exception() }
            override fun onComplete() {}
        })
        return failure
    }

    @Test
    fun theAdIdsAreReadIntoTheSharedAdsId() {
        // Pieces one to six land in the six ID fields in order, and the seventh, "Yes", becomes
        // isUpdateAvailable == true.
        assertNull(fetchIds("/ids"))
        val ids = UcTeluguquizAdsId.getSingleton()
        assertEquals(listOf("app-1", "interstitial-2", "rewarded-3", "fb-interstitial-4", "fb-rewarded-5", "startapp-6"),
            listOf(ids.googleAdMobeAppId, ids.googleAdMobeInterstitialId, ids.googleAdMobeRewaredVideoId, ids.fbInterstitialAdId,
                ids.fbRewardedVideoAdId, ids.startappInterstitialAdId))
        assertEquals(true, ids.isUpdateAvailable)
    }

    @Test
    fun tooFewAdIdsOrAFailedRequestReachOnFail() {
        // The short body has two pieces where seven are read, and /missing gets a 404. Both are
        // expected to end in onFail.
        assertNotNull(fetchIds("/short"))
        assertNotNull(fetchIds("/missing"))
    }

    @Test
    fun theUpdateDataComesAsTitleButtonAndPackageOrFails() {
        val got = mutableListOf<String>()
        // All three paths append to one list, so the final comparison also checks order: the three
        // fields from /update first, then one failure line for /short, which has fewer pieces than
        // the three callback arguments, and one for /missing.
        for (path in listOf("/update", "/short", "/missing")) {
            finish(object : UcTeluguquizRetriveUpdateData(url(path)) {
                override fun onDataComplete(title: String, button: String, pckName: String) { got += listOf(title, button, pckName) }
                override fun onDataFail(e: Exception?) { assertTrue(Looper.getMainLooper().isCurrentThread); got += "fail $path" }
            })
        }
        assertEquals(listOf("New questions", "Update", "com.example.quiz", "fail /short", "fail /missing"), got)
    }

    @Test
    fun theExitSheetsCancelOpensTheStorePageAndItsOkClosesTheScreen() {
        val menu = main()
        UcTeluguquizExitBottomSheetDialog.getInstance().show(menu.supportFragmentManager, "exit")
        idle()
        val sheet = menu.supportFragmentManager.findFragmentByTag("exit") as UcTeluguquizExitBottomSheetDialog
        // Cancel is expected to open the store page for this app's own package and to leave the
        // menu running. The sheet is then shown again to try the OK path.
        sheet.requireView().findViewById<View>(R.id.cancel).performClick()
        idle()
        assertEquals("market://details?id=${app.packageName}", shadowOf(menu).nextStartedActivity.dataString)
        assertFalse(menu.isFinishing)
        UcTeluguquizExitBottomSheetDialog.getInstance().show(menu.supportFragmentManager, "exit")
        idle()
        (menu.supportFragmentManager.findFragmentByTag("exit") as UcTeluguquizExitBottomSheetDialog).requireView().findViewById<View>(R.id.ok).performClick()
        idle()
        assertTrue(menu.isFinishing)
    }

    @Test
    fun theSquareViewSizesItsFirstEightChildren() {
        // Nine 10 by 10 children go in a view laid out 400 high, which comes out 400 wide. The
        // first four children end at 200, half the width, and the next four at 120, three tenths
        // of it. The ninth keeps its own 10, so only the first eight are resized.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val square = UcTeluguquizSquareView(screen)
        val children = (0 until 9).map { View(screen).also { child -> square.addView(child, RelativeLayout.LayoutParams(10, 10)) } }
        screen.setContentView(square, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400))
        idle()
        assertEquals(400, square.measuredWidth)
        assertEquals(List(4) { 200 } + List(4) { 120 } + 10, children.map { it.layoutParams.width })
        assertEquals(List(4) { 200 } + List(4) { 120 } + 10, children.map { it.layoutParams.height })
        // Compares the laid-out width as well as the params, so the sizes must survive layout and
        // not only be written into the params.
        assertEquals(List(4) { 200 } + List(4) { 120 } + 10, children.map { it.width })
    }
}
