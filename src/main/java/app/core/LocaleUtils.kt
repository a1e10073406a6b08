package app.core

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * The app's language: the locale saved in the preferences ("language_country", e.g. "en_US"),
 * or the device's when none is saved.
 */
object LocaleUtils {
    private const val PREFS = "app_locale"
    private const val KEY = "locale"

    @JvmStatic
    fun savedLocale(): String {
        val saved = AppContext.context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.getString(KEY, null)
        if (!saved.isNullOrEmpty()) return saved
        val device = Locale.getDefault()
        return if (device.country.isEmpty()) device.language else "${device.language}_${device.country}"
    }

    @JvmStatic
    fun languageOf(locale: String): String = locale.substringBefore('_')

    @JvmStatic
    fun countryOf(locale: String): String = if (locale.contains('_')) locale.substringAfter('_') else ""

    /**
     * The context with its configuration set to the saved locale.
     */
    @JvmStatic
    fun wrap(base: Context): Context {
        val saved = savedLocale()
        val locale = Locale(languageOf(saved), countryOf(saved))
        val config = Configuration(base.resources.configuration)
        config.setLocale(locale)
        return base.createConfigurationContext(config)
    }
}
