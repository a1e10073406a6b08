package com.talvetra.mk.bussiness.ui

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.core.BaseWebLoadingView
import java.io.File
import meow.world.hello.R
import org.json.JSONObject
import org.json.JSONTokener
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

    /** The images a picker hands back: each path but "gone" has a row with its display name. */
    class Images : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { if (uri.lastPathSegment != "gone") addRow(arrayOf("photo.jpg")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun readImagesAnswersThePageWithThePickedImage() {
        val app = RuntimeEnvironment.getApplication()
        val act = Robolectric.buildActivity(MKWebCommonActivity::class.java, Intent(app, MKWebCommonActivity::class.java)
            .putExtra("param_start_url", "https://h5.example.org/a.html")).setup().get()
        Robolectric.setupContentProvider(Images::class.java, "test.images")
        val photo = Uri.parse("content://test.images/photo")
        shadowOf(app.contentResolver).registerInputStream(photo, "JPEG".byteInputStream())
        fun pick(uri: Uri): JSONObject {
            assertTrue(act.jsBridge!!.call("media", "readImages", "{\"callback\":\"onPicked\"}"))
            val picker = shadowOf(act).nextStartedActivityForResult!!
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
            shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
            val answer = SignedInApp.waitFor { shadowOf(act.webView!!).lastEvaluatedJavascript?.takeIf { it.startsWith("onPicked") } }!!
            act.webView!!.evaluateJavascript("", null)
            return JSONObject(JSONTokener(answer.removePrefix("onPicked(").removeSuffix(")")).nextValue() as String)
        }
        // the image is copied into the app's cache and its path handed to the page
        val path = pick(photo).getJSONArray("mediaPaths").getString(0)
        assertTrue(path.endsWith("photo.jpg"))
        assertEquals("JPEG", File(path).readText())
        // an image the provider has no row for is answered without a path instead of ending the screen
        assertTrue(pick(Uri.parse("content://test.images/gone")).getJSONArray("mediaPaths").isNull(0))
        assertFalse(act.isFinishing)
    }
}
