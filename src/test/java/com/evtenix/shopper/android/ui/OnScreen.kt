package com.evtenix.shopper.android.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/**
 * What a user can see and use: every area's screen tests read and tap views through here, so a
 * view that is hidden, has no size or lies outside the window (after scrolling to it, as a user
 * would) fails the test.
 */
object OnScreen {

    /** The view, once it is brought into the window and checked to be seen there. */
    fun <V : View> shown(view: V?, what: String = "the view"): V {
        checkNotNull(view) { "$what is not in the screen's layout" }
        assertTrue("$what is not shown", view.isShown)
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val window = Rect(0, 0, view.rootView.width, view.rootView.height)
        val onScreen = Rect()
        assertTrue("$what has no size (${view.width}x${view.height})", view.width > 0 && view.height > 0)
        assertTrue("$what is outside the window", view.getGlobalVisibleRect(onScreen) && Rect.intersects(window, onScreen))
        return view
    }

    fun <V : View> shown(activity: Activity, id: Int): V =
        shown(activity.findViewById<V>(id), activity.resources.getResourceEntryName(id))

    /** A tap on a view the user can see; it must also say what it does (a word or an image). */
    fun tap(view: View?, what: String = "the control") {
        assertTrue("$what shows no word or image", says(shown(view, what)))
        assertTrue("$what cannot be tapped", view!!.isClickable)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun says(view: View): Boolean = view.isShown && when (view) {
        is TextView -> view.text.isNotBlank() || view.compoundDrawables.any { it != null }
        is ImageView -> view.drawable != null
        is ViewGroup -> (0 until view.childCount).any { says(view.getChildAt(it)) }
        else -> false
    }

    fun tap(activity: Activity, id: Int) = tap(activity.findViewById(id), activity.resources.getResourceEntryName(id))

    /** The words a text view shows. */
    fun text(view: TextView?, what: String = "the text"): String = shown(view, what).text.toString()

    fun text(activity: Activity, id: Int): String = text(activity.findViewById(id), activity.resources.getResourceEntryName(id))

    /** The texts the user sees: every shown TextView under the view. */
    fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** A PNG of the activity's window in target/screens (drawn only under native graphics, which robolectric.properties sets). */
    fun snap(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        FileOutputStream(File("target/screens/$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
