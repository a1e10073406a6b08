package app.core

import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Appends log lines to one file in the app's files/logs folder. Lines written before the
 * application is attached are dropped.
 */
class FileLogWriter(private val fileName: String) {
    private val timeFormat = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US)

    @Synchronized
    fun write(level: Int, tag: String, message: String) {
        val dir = File(AppContext.context?.filesDir ?: return, "logs")
        if (!dir.isDirectory && !dir.mkdirs()) return
        try {
            FileWriter(File(dir, fileName), true).use {
                it.write("${timeFormat.format(Date())} $level/$tag: $message\n")
            }
        } catch (e: java.io.IOException) {
            // a log that cannot be written is dropped
        }
    }

    companion object {
        @JvmField
        var instances: HashMap<String, FileLogWriter>? = null
    }
}
