/*
 * Share targets identified by lowercase names.
 */
package app.core

enum class ShareTargetApp(private val targetApp: String) {
    FACEBOOK("facebook"),
    INSTAGRAM("instagram");

    override fun toString(): String {
        return targetApp
    }

    companion object {
        @JvmStatic
        fun fromString(appNameString: String?): ShareTargetApp {
            for (app in values()) {
                if (app.toString() == (appNameString)) return app
            }
            return FACEBOOK
        }
    }
}
