package app.core

/** The in-app link kinds that SchemeDoFactory has a handler for; a link names its kind as its host. */
enum class SchemeType {
    webview, profile, card, showH5Url;

    companion object {
        /** The kind of that name, or null when no kind has it. */
        @JvmStatic
        fun fromString(name: String?): SchemeType? = values().firstOrNull { it.name == name }
    }
}
