package app.core

import android.content.Context
import android.text.TextUtils
import dramero.world.android.network.datakt.Character

/**
 * The character card's texts: the opening prompt and the short counts. The internals that shared
 * this class stand in CharacterFormatterInternals.
 */
class CharacterFormatter {

    fun getOpeningPrompt(character: Character?): String {
        if (character == null) {
            return ""
        }
        // Null and empty are treated alike, and introPrompt wins over greetingPrompt.
        val starterText = if (!TextUtils.isEmpty(character.introPrompt)) {
            character.introPrompt
        } else if (!TextUtils.isEmpty(character.greetingPrompt)) {
            character.greetingPrompt
        } else {
            ""
        }
        return starterText ?: ""
    }

    fun formatCount(count: Long?): String {
        if (count == null) return "0"

        val value = count.coerceAtLeast(0)
        return when {
            value < 1_000 -> value.toString()
            // Negative counts were clamped to 0 above. 1500 gives "1.5K" and 2_500_000 gives
            // "2.50M". format uses the default locale, so the decimal separator can be a comma.
            value < 1_000_000 -> "%.1fK".format(value / 1_000.0)
            else -> "%.2fM".format(value / 1_000_000.0)
        }
    }

    companion object {
        @JvmField
        val secondaryInstance = CharacterFormatter()
        lateinit var appContext: Context

        fun getContext(): Context {
            // Nothing sets appContext; the running application is the context meant.
            return if (::appContext.isInitialized) appContext else AppContext.appContext
        }

        fun getSecondaryInstance(): CharacterFormatter = secondaryInstance

        /** The pixel size of a picked image or video file, read by MediaMetadataReader. */
        fun getImageSizeByGlide(context: Context, path: String): MediaSize = MediaMetadataReader.getImageSize(context, path)

        fun getVideoSize(context: Context, path: String): MediaSize = MediaMetadataReader.getVideoSize(context, path)

        fun formatCount(count: Long?): String = secondaryInstance.formatCount(count)

        fun getOpeningPrompt(character: Character?): String = secondaryInstance.getOpeningPrompt(character)
    }
}
