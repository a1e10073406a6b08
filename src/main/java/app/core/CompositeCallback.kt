/*
 * One object wraps a single captured instance and serves three unrelated interfaces. Each method
 * casts that instance to a different type: a tag list, a SQLiteOpenHelper or a
 * RemoteConfigManager. So only the method that matches the instance's actual type can run without
 * a ClassCastException.
 */
package app.core

import android.database.sqlite.SQLiteOpenHelper
import android.text.SpannableStringBuilder
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.perf.config.RemoteConfigManager
import dramero.world.android.network.datakt.PlayTag
import java.util.function.BiFunction

class CompositeCallback(private val instance: Any) : BiFunction<Int, Boolean, SpannableStringBuilder>,
    SqlStore.Producer, OnSuccessListener<Any?> {
    /**
     * Builds the tag text from the captured tag list.
     */
    override fun apply(value: Int, flag: Boolean): SpannableStringBuilder {
        @Suppress("UNCHECKED_CAST")
        val texts = instance as List<PlayTag>
        val num = value
        val have = flag
        return TagTextBuilder.buildTagText(
            num,
            have,
            texts
        )
    }

    /**
     * Returns the writable database of the captured helper.
     */
    override fun writableDatabase(): Any? {
        return (instance as SQLiteOpenHelper).writableDatabase
    }

    override fun onSuccess(result: Any?) {
        // Passes the captured manager and the Boolean result to RemoteConfigManager.a; a null
        // result stays null.
        RemoteConfigManager.a(instance as RemoteConfigManager, result as Boolean?)
    }
}
