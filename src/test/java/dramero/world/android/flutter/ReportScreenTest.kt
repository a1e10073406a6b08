/*
 * Follows a signed-in user from a bot chat's More button, through the menu's report item, to
 * FlutterMainActivity. It then checks that the screen stays open and that its engine sent
 * pushRoute on the navigation channel only once.
 */
package dramero.world.android.flutter

import android.view.View
import app.core.CommonDialogFragment
import dramero.world.android.network.datakt.ThirdAuthData
import dramero.world.android.viewmodel.botchat.BotChatAct
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import meow.world.hello.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInApp

/** A bot chat's More → Report opens the report screen (FlutterMainActivity), which pushes its page once and hands the character to the Dart side. */
@RunWith(RobolectricTestRunner::class)
class ReportScreenTest {
    @Test
    fun moreThenReportOpensTheReportScreen() {
        val main = SignedInApp.main("report-user", ThirdAuthData("oauth-google", "report-user-id", "token"))
        BotChatAct.start(main, botId = "3001", botEnable = true)
        // BotChatAct.start only queues the intent, so the intent is taken from the application's
        // started-activity queue and then built into an activity.
        val bot = SignedInApp.open(SignedInApp.waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!) as BotChatAct
        bot.binding.more.performClick()
        // The menu is a dialog fragment added after the click, so it is polled for by its tag.
        val menu = SignedInApp.waitFor { bot.supportFragmentManager.findFragmentByTag("showDeleteConversationDlg") as? CommonDialogFragment }!!
        val report = SignedInApp.click(menu.dialogView.findViewById<View>(R.id.report))!!
        assertEquals(FlutterMainActivity::class.java.name, report.component?.className)
        val screen = SignedInApp.open(report) as FlutterMainActivity
        assertFalse(screen.isFinishing)
        // the page is pushed once
        val toDart = DartExecutor::class.java.getDeclaredField("toDart").apply { isAccessible = true }.get(screen.flutterEngine!!.dartExecutor) as Map<*, *>
        assertEquals(1, (toDart["flutter/navigation"] as List<*>).count { (it as MethodCall).method == "pushRoute" })
    }
}
