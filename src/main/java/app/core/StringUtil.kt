package app.core

object StringUtil {
    /**
     * A StringBuilder that starts with the given text.
     */
    @JvmStatic
    fun builder(start: String?): StringBuilder = StringBuilder().append(start)
}
