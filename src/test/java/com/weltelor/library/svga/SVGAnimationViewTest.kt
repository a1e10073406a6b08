/*
 * Checks that a view asked for a file that does not exist calls onFinished exactly once and is not
 * left animating. The test polls with waitUntil rather than asserting right after load, because
 * the result arrives later.
 */
package com.weltelor.library.svga

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SVGAnimationViewTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The file is read on the view's worker thread, then handed to the main thread. */
    private fun waitUntil(done: () -> Boolean) {
        // Gives up after ten seconds, so a callback that never comes fails the assertions below
        // instead of hanging the run.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            // Each pass runs the tasks queued on the main looper; without it, a result posted to
            // the main thread would stay queued and the callback would never run.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aFileThatCannotBeLoadedEndsAtOnce() {
        val view = SVGAnimationView(context)
        var finished = 0
        view.setCallback(object : SVGACallback { override fun onFinished() { finished++ } })
        view.load("no_such_animation.svga")
        waitUntil { finished > 0 }
        assertEquals(1, finished)
        assertFalse(view.isAnimating())
    }
}
