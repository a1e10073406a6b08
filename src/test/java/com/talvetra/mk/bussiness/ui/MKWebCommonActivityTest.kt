package com.talvetra.mk.bussiness.ui

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.core.BaseWebLoadingView
import meow.world.hello.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInApp
import server.TestServer

/** The mk web container loads the start url of its intent, shows its title, and answers the page's bridge calls. */
@RunWith(RobolectricTestRunner::class)
class MKWebCommonActivityTest {
    @Before
    fun setUp() {
        TestServer.pointAppAt(RuntimeEnvironment.getApplication())
    }

    @Test
    fun loadsTheStartUrlUnderItsTitleAndAnswersThePage() {
        val url = "https://h5.example.org/help/index.html?from=test"
        val intent = Intent(RuntimeEnvironment.getApplication(), MKWebCommonActivity::class.java)
            .putExtra("param_start_url", url).putExtra("param_title", "Help")
        val act = Robolectric.buildActivity(MKWebCommonActivity::class.java, intent).setup().get()
        val webView = act.webView!!
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        val bar = act.findViewById<Toolbar>(R.id.mk_toolbar)!!
        assertEquals("Help", bar.title)

        // The page's ui module sets the title; an unknown module is not answered.
        assertTrue(act.jsBridge!!.call("ui", "setTitle", "{\"title\":\"Rules\"}"))
        assertFalse(act.jsBridge!!.call("nope", "setTitle", "{}"))
        SignedInApp.idle(100)
        assertEquals("Rules", bar.title)

        // While the page loads, the delegate's loading view shows over it; it goes when loading ends.
        val loading = SignedInApp.views(act.resizeLayout!!, BaseWebLoadingView::class.java).single()
        shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
        assertEquals(View.VISIBLE, loading.visibility)
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        assertEquals(View.GONE, loading.visibility)
        assertNotNull(act.findViewById<View>(R.id.toolbar_container))
    }
}
