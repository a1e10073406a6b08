/*
 * Opens one asset as a stream through the given AssetManager and keeps a reference so cleanup can
 * close it.
 */
package app.core

import android.content.res.AssetManager
import java.io.IOException
import java.io.InputStream

class AssetStreamFetcher2(
    private val assetManager: AssetManager,
    private val assetPath: String
) : StreamSource {
    
    private var inputStream: InputStream? = null
    
    override fun cleanup() {
        try {
            inputStream?.close()
        } catch (e: IOException) {
        }
    }
    
    @Throws(IOException::class)
    override fun loadData(): InputStream {
        val stream = assetManager.open(assetPath)
        // Stored for cleanup, which swallows any IOException raised while closing.
        inputStream = stream
        return stream
    }
}
