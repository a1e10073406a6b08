package app.core

import android.content.Context

/**
 * Switches of features that the app can turn off: a character being unlocked is left out of the
 * next card fetch unless "exclude_unlocked_character" is switched off.
 */
object FeatureSwitch {
    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        context.getSharedPreferences("feature_switches", Context.MODE_PRIVATE).getBoolean("exclude_unlocked_character", true)
}
