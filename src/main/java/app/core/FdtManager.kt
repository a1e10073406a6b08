/*
 * Holds the state of a remote devtools session for web pages, along with the steps that start and
 * end it. replaceResponse() rewrites an HTML response so that the devtools script loads inside the
 * page head. injectScript() later sends JavaScript through the JS bridge; that script tags the
 * devtools element with the target and page id and shows the debugger. reset() tears the session
 * down: it disposes both connections, cancels the EventBus job, closes and nulls its connection,
 * clears the page store and log buffer, and tells the native side of the bridge that the session
 * has disconnected.
 */
package app.core

import android.webkit.WebResourceResponse
import com.galravan.mdlog.MDLog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets

object FdtManager {
    interface FdtCallback {
        fun onEvent(code: Int, message: String)
    }

    val sessionLazy: Lazy<DeviceInfoProvider2> = lazy { DeviceInfoSource() }
    val session: DeviceInfoProvider2 get() = sessionLazy.value
    var sessionHolder: NullableFlowableMapper? = null
    var primaryConnection: FlowableLookup? = null
    var secondaryConnection: StringFlowableMapper? = null
    var callbackA: FdtCallback? = null
    var callbackB: FdtCallback? = null
    var pendingInit: Boolean = false

    val taskLazy: Lazy<PageDataStore> = lazy { PageDataStore() }
    val task: PageDataStore get() = taskLazy.value
    var pendingReset: Boolean = false
    var fdtTarget: String = ""
    var fdtScriptTarget: String = ""
    var injected: Boolean = false
    var logBuffer: ArrayList<String> = ArrayList()
    var fdtEnabled: Boolean = false

    fun replaceResponse(response: WebResourceResponse) {

        MDLog.i("FDTManager", "fdt replace")
        try {

            // Reads the whole body into memory in 1024-byte chunks before decoding it as UTF-8,
            // because the replacement needs the full text.
            val string = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var length = response.data.read(buffer)
            while (length != -1) {
                string.write(buffer, 0, length)
                length = response.data.read(buffer)
            }
            response.data.close()

            val stringResult = string.toString(StandardCharsets.UTF_8.name())
            // Only a literal lowercase "</head>" matches. A page without it passes through
            // unchanged, and each occurrence gets a script tag.
            val resp1 = stringResult.replace(
                "</head>",
                "<script type=\"text/javascript\" fdt-host=\"devtools-relay.example/io\" fdt-protocol=\"wss\" name=\"fdt-devtools\" src=https://static-cdn.example/fdt-devtools/fdt-devtools-min.js></script>\n</head>"
            )
            // The original stream was closed above, so the response gets a fresh stream over the
            // rewritten bytes.
            response.data = ByteArrayInputStream(resp1.toByteArray(Charsets.UTF_8))
        } catch (exc: Exception) {


            // On a read or decode error the exception is only logged, and response.data is not
            // replaced.
            MDLog.printErrStackTrace("FDTManager", exc)
        }
    }


    fun reset() {
        injected = false
        MDLog.i("FDTManager", "reset")
        FdtSessionState.session = null
        fdtTarget = ""
        pendingReset = false
        val lookup = primaryConnection
        if (lookup != null) {
            lookup.dispose()
        }
        val mapper1 = secondaryConnection
        if (mapper1 != null) {
            mapper1.dispose()
        }
        fdtEnabled = false
        FdtSessionState.active = false
        val job = EventBus.job
        if (job != null) {
            job.cancel()
        }
        val connection = EventBus.connection
        if (connection != null) {
            connection.close()
        }
        // The connection is nulled after closing, so a later session has to open a new one.
        EventBus.connection = null
        task.pages.clear()
        logBuffer.clear()
        val bridge = JsBridge2.getInstance()
        val visible =
            JsBridge2.JsCallbackResult("fdt_disconnect")
        visible.targets = arrayOf("native")
        bridge.dispatch(visible)
    }

    fun reportError(message: String) {
        AppLog.log("mwc", null, message)
        ToastUtils.show(message)
    }

    fun injectScript(pageId: String) {
        val target = fdtScriptTarget
        MDLog.d(
            "FDTManager", "getInjectScript: fdt-target=" + target +
                    ", data-uuid=" + pageId
        )
        // The script finds the element by the name fdt-devtools, which is the name
        // replaceResponse() gives the injected tag. Tagging therefore works only on a page that
        // went through that rewrite.
        val script = """
            ;(function(){
                var devtools=document.getElementsByName('fdt-devtools')[0];
                console.info(devtools, 'fdtMac=$target', 'pageID=$pageId');
                if(devtools){
                    devtools.setAttribute('fdt-target', '$target');
                    devtools.setAttribute('data-uuid', '$pageId');
                }
                window.remoteDebugger.showDev();
            })();
            """
        val bridge = JsBridge2.getInstance()
        val jsresult = JsBridge2.JsCallbackResult("injectScript")
        val map = LinkedHashMap<String, Any>()
        map.put("pageID", pageId)
        map.put("injectScriptCode", script)
        jsresult.params = map
        jsresult.targets = arrayOf("native")
        bridge.dispatch(jsresult)
        // The listener is told right after the dispatch, not after the page has run the script.
        val listener = DeviceFlags.injectListener
        if (listener != null) {
            listener.onInjected()
        }
    }
}
