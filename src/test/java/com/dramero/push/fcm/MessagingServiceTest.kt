/*
 * Feeds a messaging-event intent carrying data extras into MessagingService. It then checks the
 * push that appears on the messages stream of the ApiClientHolder source. A second intent that
 * carries only a message id must dispatch nothing. Every extra arrives as a string, and
 * createdTime must come out as a number in the message JSON.
 */
package com.dramero.push.fcm

import android.content.Intent
import app.core.ApiClientHolder
import app.core.PushMessage
import app.core.PushMessageType
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessagingServiceTest {

    @Test
    fun dataMessageIsParsedAndDispatched() {
        val received = ArrayList<PushMessage>()
        // The subscription is made before either service starts, so the dispatch is caught. It is
        // ended before the asserts, so only the two starts count.
        val subscription = ApiClientHolder.instance.source.messages().subscribe { received.add(it) }
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            .putExtra("intent", "play_break_resume").putExtra("gid", "g1").putExtra("title", "Back again")
            .putExtra("body", "The story goes on").putExtra("silent", "false").putExtra("userId", "u1").putExtra("createdTime", "1700000000000")
            .putExtra("google.message_id", "0:1").putExtra("from", "12345")
        Robolectric.buildService(MessagingService::class.java, intent).create().startCommand(0, 1)
        // extras that name no push are not dispatched
        Robolectric.buildService(MessagingService::class.java, Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            .putExtra("google.message_id", "0:2")).create().startCommand(0, 2)
        subscription.unsubscribe()

        // Exactly one message arrives, because the intent with only an id was dropped.
        assertEquals(1, received.size)
        val message = received[0]
        assertEquals(PushMessageType.play_break_resume, message.intent)
        assertEquals("g1", message.gid)
        assertEquals("Back again", message.title)
        assertEquals("The story goes on", message.body)
        assertEquals("u1", message.userId)
        // createdTime was sent as the string "1700000000000" but must serialise unquoted, as a
        // number.
        assertTrue(message.toJson().contains("\"createdTime\":1700000000000"))
    }
}
