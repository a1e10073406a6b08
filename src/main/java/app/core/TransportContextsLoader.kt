/*
 * Loads transport contexts that have events from SQLite and acts as a feature callback, with
 * static iterator and read-only map copy helpers.
 */
package app.core

import android.database.sqlite.SQLiteDatabase
import java.util.Collections
import java.util.HashMap
import kotlin.jvm.internal.Intrinsics

class TransportContextsLoader : FeatureChecker.Callback, CursorSource.Operation<SQLiteDatabase, List<*>> {

    override fun apply(db: SQLiteDatabase): List<*> {
        // The join with events plus distinct keeps only contexts referenced by at least one event,
        // each once; no query arguments are bound.
        val cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>())
        return CursorSource.readAll(cursor, TextWrapper.contextsReader)
    }

    override fun onResult(enabled: Boolean) {
        // Only a true result sets the toggle; false leaves it as it was.
        if (enabled) {
            FeatureToggles.featureEnabled = true
        }
    }

    companion object {
        // Stateless shared instances
        @JvmField
        val contextsQuery = TransportContextsLoader()

        @JvmField
        val featureCallback = TransportContextsLoader()

        @JvmStatic
        fun checkedIterator(
            sequence: Sequence<*>?,
            sequenceName: String?,
            transform: Function1<*, *>?,
            transformName: String?
        ): Iterator<*> {
            Intrinsics.checkNotNullParameter(sequence, sequenceName)
            Intrinsics.checkNotNullParameter(transform, transformName)
            return sequence!!.iterator()
        }

        @JvmStatic
        fun unmodifiableCopy(map: HashMap<*, *>): Map<*, *> {
            // Copies first, so later edits to the passed map don't show through the read-only
            // view.
            return Collections.unmodifiableMap(HashMap<Any?, Any?>(map))
        }
    }
}
