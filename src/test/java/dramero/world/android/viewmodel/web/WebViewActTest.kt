/*
 * Reaches the privacy policy page as a user does: SignedInApp opens the Me tab, clicks Settings
 * and then the policy entry. The resulting WebViewAct is checked through its custom action bar and
 * its WebView's shadow. A load failure is simulated by handing a hand-built request and error to
 * the page's client, then back is tapped.
 */
package dramero.world.android.viewmodel.web

import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import android.widget.TextView
import app.core.HomeTab
import app.core.RelationFragment
import dramero.world.android.viewmodel.main.SignedInMain
import dramero.world.android.viewmodel.me.settings.SettingsAct
import meow.world.hello.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.SignedInApp

/** A web page (Settings → Privacy Policy) opens under its title in its own action bar. */
@RunWith(RobolectricTestRunner::class)
class WebViewActTest {

    @Test
    fun thePrivacyPolicyLoadsUnderItsTitleShowsALoadErrorAndBackClosesIt() {
        // tab selects Me and waits until its page is added under the tab's name.
        val me = SignedInApp.tab(SignedInMain.start("web-page"), HomeTab.Me) as RelationFragment
        val settings = SignedInApp.open(SignedInApp.click(me.binding.settingsIv)!!) as SettingsAct
        val web = SignedInApp.open(SignedInApp.click(settings.binding.privacyPolicy)!!) as WebViewAct
        // The title and the back button sit in the custom view of the action bar.
        val bar = web.supportActionBar!!.customView
        assertEquals(web.getString(R.string.DRAMERO_PRIVACY_POLICY), bar.findViewById<TextView>(R.id.action_bar_title).text.toString())
        val page = shadowOf(web.binding.webview)
        // The WebView shadow records the URL passed to loadUrl; nothing is fetched.
        assertEquals("https://privacy.example/privacy.html", page.lastLoadedUrl)

        // the page can't be reached here: the client reports it and the error view shows
        val request = object : WebResourceRequest {
            // The request names the page's own URL and the main frame, so the failure is the whole
            // page's.
            override fun getUrl() = Uri.parse(page.lastLoadedUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            // A host lookup failure, which matches the description below.
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        // The client is called directly because the Robolectric WebView never loads anything, so
        // it reports no error by itself.
        page.webViewClient.onReceivedError(web.binding.webview, request, error)
        assertEquals(View.VISIBLE, web.binding.errorGroup.root.visibility)

        bar.findViewById<View>(R.id.back).performClick()
        // Back finishes the screen.
        assertTrue(web.isFinishing)
    }
}
