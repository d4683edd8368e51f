/*
 * Launches the app's launcher activity under Robolectric and records what it shows, without
 * asserting anything. It builds and resumes the activity, runs due main-looper work, and prints
 * the visible views that carry an id or text as an indented tree. It then draws the decor view
 * into a bitmap and writes it out as a PNG. Native graphics mode is what lets that drawing produce
 * real pixels.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app the way its host does: the manifest's launcher activity under Robolectric, with
 * the stand-ins of stubs/. Prints the views it shows and saves a picture of the screen to
 * target/screen.png. Not part of the test suite: run it with `mvn -B -ntp test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        // Robolectric's MediaPlayer plays only clips it has been told about.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The class comes by name from the launch intent's component. setup() then creates,
        // starts, resumes and shows the activity, so layout has run before anything is printed.
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java), Intent(launch)).setup().get()
        // idle() runs only tasks that are already due, not ones posted with a delay.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        print(root, "")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").also { FileOutputStream(it).use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) } }
        println("screen saved to target/screen.png (${root.width}x${root.height})")
    }

    private fun print(view: View, indent: String) {
        // An invisible or gone view is skipped along with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else ""
        val text = (view as? TextView)?.text?.toString() ?: ""
        // A view is printed only when it has an id or text, but its children are still visited one
        // indent level deeper, so a nameless container shows up only as extra indent.
        if (id.isNotEmpty() || text.isNotEmpty()) println("$indent${view.javaClass.simpleName} $id ${if (text.isEmpty()) "" else "\"$text\""}")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
