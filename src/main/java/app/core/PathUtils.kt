package app.core

import java.io.File

object PathUtils {
    /**
     * True when a separator must follow the name before more path is added.
     */
    @JvmStatic
    fun needsSeparator(name: String): Boolean = !name.endsWith(File.separator)
}
