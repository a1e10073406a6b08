package app.core

/**
 * The click ring: the sound that plays on taps. hide() silences it for the rest of the session;
 * the user's switch turns it back on through ClickSound.
 */
object ClickRing {
    @JvmStatic
    fun hide() {
        ClickSound.soundEnabled = false
    }
}
