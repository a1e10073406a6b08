package app.core

/**
 * Where the emoji keyboard's taps go: the keyboard that was made last receives the text to
 * insert.
 */
class InsertTextHandler(val insert: (String) -> Unit) {
    init {
        current = this
    }

    companion object {
        @JvmStatic
        var current: InsertTextHandler? = null
    }
}
