/*
 * Tests the Kotlin view extensions for showing, hiding and gradient-colouring views. Each test
 * attaches a view to a lazily created, fully set-up plain activity. It then idles the main looper
 * one second so any running animation finishes, and reads back visibility, alpha or the text
 * paint's shader.
 */
package com.app.lock.fingerprint.privacy.guard.utils

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The view helpers the screens use to show, hide and colour their views.
 */
@RunWith(RobolectricTestRunner::class)
class ViewUtilsTest {
    /**
     * Created on first use, so each test gets its own set-up activity.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun visibleAfterAFadeOutShowsTheViewAtFullOpacity() {
        val view = View(activity).also { activity.setContentView(it) }
        // Hiding first checks that visible() restores full opacity, not whatever alpha the hide
        // left behind.
        view.gone()
        view.visible()
        idle()
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(1f, view.alpha, 0f)

        // With animation = false, visible() must apply VISIBLE and alpha 1 at once, with no idle.
        view.invisible()
        idle()
        view.visible(animation = false)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(1f, view.alpha, 0f)
    }

    @Test
    fun gradientOnAGoneTextViewLeavesItsPlainColour() {
        val text = TextView(activity).apply { visibility = View.GONE }
        activity.setContentView(text)
        // On a view that is GONE, the call must leave the paint without a shader once the looper
        // has run, so the plain text colour remains.
        text.setGradientTextColor(0f, intArrayOf(Color.RED, Color.BLUE))
        idle()
        assertNull(text.paint.shader)
    }
}
