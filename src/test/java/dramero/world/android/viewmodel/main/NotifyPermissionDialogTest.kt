package dramero.world.android.viewmodel.main

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.core.AppState
import dramero.world.android.viewmodel.main.SignedInMain.run
import meow.world.hello.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.SignedInApp

/** The guide that asks for the notification permission: once per user, while the guide switch is on and notifications are off. */
@RunWith(RobolectricTestRunner::class)
class NotifyPermissionDialogTest {

    private fun MainAct.guide() = supportFragmentManager.findFragmentByTag("NotificationPermission") as DialogFragment?

    @Test
    fun theGuideAsksForThePermissionOnceThenNoMore() {
        val first = SignedInMain.start("notify-guide")
        // the guide switch is off by default
        assertNull(first.guide())
        AppState.drameRoConversationRepo.notifyGuideSwitch.set(true)
        val notifications = first.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(notifications).setNotificationsEnabled(false)

        val main = Robolectric.buildActivity(MainAct::class.java).setup().get()
        run(500)
        val guide = main.guide()!!
        val open = main.getString(R.string.DRAMERO_BUTTON_OPEN_PERMISSION)
        SignedInApp.views(guide.dialog!!.window!!.decorView, TextView::class.java).first { it.text == open }.performClick()
        run(300)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())

        // the next start of the main screen shows it no more
        assertNull(Robolectric.buildActivity(MainAct::class.java).setup().get().also { run(500) }.guide())
    }
}
