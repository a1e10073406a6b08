package app.core

import android.util.Base64
import java.io.File
import org.json.JSONObject

/**
 * The media bridge's saveBase64File: decodes the page's base64 data ("data", a data url prefix
 * allowed) into a file named "fileName" in the app's files, and answers the page's callback with
 * status "0" and the file's path, or status "1" and the error.
 */
class SaveBase64Task(private val bridge: MediaBridge, private val params: JSONObject?) : Runnable {
    override fun run() {
        val callback = params?.optString("callback")
        try {
            val data = params?.optString("data").orEmpty().substringAfter("base64,")
            if (data.isEmpty()) throw IllegalArgumentException("no data")
            val name = params?.optString("fileName").orEmpty().ifEmpty { "mk_" + System.currentTimeMillis() }
            val dir = File(bridge.getHostContext().filesDir, "mk_files")
            dir.mkdirs()
            val file = File(dir, File(name).name)
            file.writeBytes(Base64.decode(data, Base64.DEFAULT))
            bridge.sendResult(callback, JsonAssembler.assemble(arrayOf("status", "path"), arrayOf("0", file.absolutePath)).toString())
        } catch (e: Exception) {
            bridge.sendStatusMessage(callback, e.message)
        }
    }
}
