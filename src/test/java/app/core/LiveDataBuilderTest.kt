/*
 * Checks that LiveDataBuilder.build turns a block's returned Result into its LiveData value and
 * turns a thrown exception into a failed Result.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiveDataBuilderTest {

    @Test
    fun aThrownFailureArrivesAsResultFailure() {
        val ok = LiveDataBuilder.build(Dispatchers.Unconfined) { Result.success(7) }
        // The Result.success(0) after the throw never runs; it only gives the lambda a Result
        // type.
        val failed = LiveDataBuilder.build(Dispatchers.Unconfined) { throw IllegalStateException("down"); Result.success(0) }
        // Runs the work posted to the main looper, so both values are set before they are read.
        ShadowLooper.idleMainLooper()
        assertEquals(7, ok.value!!.getOrNull())
        val error = failed.value!!.exceptionOrNull()
        assertTrue(error is IllegalStateException)
        assertEquals("down", error!!.message)
    }
}
