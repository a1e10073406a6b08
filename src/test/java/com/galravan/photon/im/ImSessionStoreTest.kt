/*
 * Checks the message-id window of ImSessionStore: an id counts as a duplicate only while it is
 * among the last 100 recorded, with the oldest pushed out first.
 */
package com.galravan.photon.im

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImSessionStoreTest {

    @Test
    fun sessionStoreDropsIdsSeenAmongTheLast100() {
        repeat(100) { assertFalse(ImSessionStore.isDuplicateMessage("dedupe$it")) }
        assertTrue(ImSessionStore.isDuplicateMessage("dedupe0"))
        // the 101st id pushes out the oldest
        assertFalse(ImSessionStore.isDuplicateMessage("dedupe100"))
        assertFalse(ImSessionStore.isDuplicateMessage("dedupe0"))
        // dedupe0 re-entering pushed out dedupe1, so dedupe2 is still inside the window of 100.
        assertTrue(ImSessionStore.isDuplicateMessage("dedupe2"))
    }
}
