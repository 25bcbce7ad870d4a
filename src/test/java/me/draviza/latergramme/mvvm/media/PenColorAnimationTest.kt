package me.draviza.latergramme.mvvm.media

import android.graphics.Color
import app.graphics.ColorAnimator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The editor's pen controls fade their color (ColorAnimator): a fade cut short by a new one goes on from the color it showed. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class PenColorAnimationTest {

    @Test
    fun aNewFadeStartsFromTheColorTheCutFadeShowed() {
        val animator = ColorAnimator(Color.WHITE)
        animator.animateTo(Color.BLACK)
        assertEquals(Integer.toHexString(Color.WHITE), Integer.toHexString(animator.currentColor))

        // A new color before the fade moved on: the new fade starts at white, not at the black never shown.
        animator.animateTo(Color.RED)
        assertEquals(Integer.toHexString(Color.WHITE), Integer.toHexString(animator.currentColor))
    }
}
