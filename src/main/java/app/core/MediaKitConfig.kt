package app.core

import android.content.Context
import java.io.File

/**
 * Settings of the media kit. install() makes its home and image folders under rootPath and makes
 * the config the current one.
 */
class MediaKitConfig {
    @JvmField var rootPath: String = ""
    @JvmField var homeDir: String = ""
    @JvmField var imageDir: String = ""
    @JvmField var isOfficialApp = false
    @JvmField var appName: String = ""
    @JvmField var extraParams: Map<String, String>? = null
    @JvmField var deviceId: String = ""
    @JvmField var legacyMode = false
    @JvmField var debug = false
    @JvmField var enableCache = false
    @JvmField var logger: MediaLogger? = null
    @JvmField var imageProvider: DefaultImageProvider? = null
    @JvmField var interceptor: Any? = null
    @JvmField var networkProvider: KitNetworkProvider? = null
    @JvmField var storage: StorageHelper? = null
    @JvmField var statistics: KitStatistics? = null
    @JvmField var proxy: Any? = null
    @JvmField var reporter: MediaReporter? = null

    fun homeFolder(): File = File(rootPath, homeDir)

    fun imageFolder(): File = File(rootPath, imageDir)

    companion object {
        @JvmField
        @Volatile
        var current: MediaKitConfig? = null

        @JvmStatic
        fun install(context: Context, config: MediaKitConfig) {
            val storage = config.storage ?: StorageHelper(context)
            if (!storage.ensureDir(config.homeFolder()) || !storage.ensureDir(config.imageFolder())) {
                config.logger?.log("media kit folders not created under ${config.rootPath}")
            }
            current = config
        }
    }
}
