package app.core

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store for data that belongs to the signed-in user's session.
 */
class DataStore(private val repo: AppState) {
    fun prefs(): SharedPreferences = AppContext.context.getSharedPreferences("app_data_store", Context.MODE_PRIVATE)
}
