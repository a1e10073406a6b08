/*
 * Feeds FCM intents straight into the app's MessagingService under Robolectric. It checks where
 * story pushes end up and how a new token reaches the server. A lifecycle callback tracks the
 * started activities, so the test can pause and stop them to put the app in the background. A push
 * before that point produces no system notification; one after it does. The IM path is exercised
 * through ImMessageHandler, and its parsed content is read from AppState.push.messages.
 */
package dramero.world.android.viewmodel.main

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.core.AndroidIdProvider
import app.core.AppState
import app.core.ImMessageHandler
import com.dramero.push.fcm.MessagingService
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation
import server.SignedInApp
import server.TestServer

/** Pushes that FCM hands the app's messaging service, and the token it names. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Creates the service with the intent and calls onStartCommand with flags 0 and start id 1,
     * which is how each push is delivered here.
     */
    private fun fcm(intent: Intent) =
        Robolectric.buildService(MessagingService::class.java, intent).create().startCommand(0, 1)

    /**
     * Builds a play_break_resume push whose gid is also sent as google.message_id, so each call
     * names its own message.
     */
    private fun storyPush(gid: String, body: String) = fcm(Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        .putExtra("intent", "play_break_resume").putExtra("gid", gid).putExtra("title", "Back again")
        .putExtra("body", body).putExtra("google.message_id", gid))

    @Test
    fun aStoryPushInTheBackgroundIsASystemNotificationAfterOneInTheForeground() {
        // An insertion-ordered set of the activities between start and stop, which are the screens
        // a user would see.
        val started = LinkedHashSet<Activity>()
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) { started += activity }
            override fun onActivityStopped(activity: Activity) { started -= activity }
            override fun onActivityCreated(activity: Activity, state: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        SignedInMain.start("push-story")
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // in the foreground a push is shown inside the app (an alert on a MeowBaseAct), not in the shade
        storyPush("push-g1", "The story goes on")
        // Lets the service's handling run before the test checks that the shade stayed empty.
        SignedInApp.idle(1000)
        assertTrue(notifications.allNotifications.isEmpty())
        // one the IM connection brings, as the server writes it, is shown with its text too
        ImMessageHandler.handleMessage(PhotonIMMessage().apply {
            chatType = 3
            body = PhotonIMCustomBody().apply {
                arg1 = 10001
                data = """{"gid":"im-g1","intent":"play_break_resume","title":"Back again","body":"Over the connection"}""".toByteArray()
            }
        })
        // The JSON in the custom body is parsed, and its body field becomes the message content.
        assertEquals("Over the connection", AppState.push.messages.value?.content)

        // the user leaves the app (its screens stop); the next push is a system notification that opens MainAct
        started.toList().forEach {
            // The loop walks a copy made by toList, because onActivityStopped removes each
            // activity from started while this runs.
            ShadowInstrumentation.getInstrumentation().callActivityOnPause(it)
            ShadowInstrumentation.getInstrumentation().callActivityOnStop(it)
        }
        // Gives the app time to register that no screen is started before the next push arrives.
        SignedInApp.idle(1500)
        storyPush("push-g2", "Your story waits")
        // waitFor polls until exactly one notification exists. singleOrNull yields null for none
        // and also for more than one.
        val shown = SignedInApp.waitFor { notifications.allNotifications.singleOrNull() }!!
        assertEquals("Your story waits", shadowOf(shown).contentText.toString())
        // Tapping the notification opens MainAct.
        assertEquals(MainAct::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun aNewTokenRegistersTheDevice() {
        SignedInMain.start("push-token")
        fcm(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-of-push-test"))
        // The server stores the token against this device UUID.
        val device = AndroidIdProvider.instance!!.getUuid()
        // takeIf keeps waitFor polling until the stored token equals the new one, not an earlier
        // value.
        assertEquals("token-of-push-test", SignedInApp.waitFor { TestServer.server.devicePushToken(device)?.takeIf { it == "token-of-push-test" } })
    }
}
