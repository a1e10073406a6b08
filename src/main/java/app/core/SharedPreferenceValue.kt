package app.core

import android.content.Context
import android.content.SharedPreferences

/**
 * One value kept in SharedPreferences under key, in the file fileName (the app's default file when
 * null); default is what get() gives while nothing is stored. commit writes synchronously,
 * otherwise the write is applied in the background. Setting null removes the key.
 */
abstract class SharedPreferenceValue<T>(
    context: Context,
    @JvmField val key: String,
    @JvmField val default: T,
    private val commit: Boolean,
    fileName: String?
) {
    private val context: Context = context.applicationContext ?: context
    private val fileName: String = fileName ?: (context.packageName + "_preferences")

    /**
     * The running application's preferences: a value made before the application was replaced
     * (a new test's application) still reads the current one.
     */
    fun prefs(): SharedPreferences = (AppContext.context ?: context).getSharedPreferences(fileName, Context.MODE_PRIVATE)

    protected abstract fun read(prefs: SharedPreferences): T

    protected abstract fun write(editor: SharedPreferences.Editor, value: T & Any): SharedPreferences.Editor

    open fun get(): T = if (prefs().contains(key)) read(prefs()) else default

    open fun set(value: T) {
        val editor = if (value == null) prefs().edit().remove(key) else write(prefs().edit(), value)
        if (commit) editor.commit() else editor.apply()
    }
}
