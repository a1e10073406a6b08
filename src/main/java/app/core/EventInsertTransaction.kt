/*
 * Stores one transport event in SQLite as a SqliteStore.Transaction. apply first checks the
 * database size, then finds or creates the event's backend context row. It then writes the event
 * row, splits an oversized payload over event_payloads rows and adds the metadata rows. The three
 * constructor values are cast on every apply, so they must be a SqliteStore, a TransportEvent and
 * a NotifyItem, in that order, or apply throws.
 */
package app.core

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import kotlin.math.min

/**
 * The transport event store's insert (Google datatransport's SQLite store, inlined): first is the
 * SqliteStore, second the TransportEvent, third its NotifyItem backend.
 */
class EventInsertTransaction(
        private val first: Any,
        private val second: Any,
        private val third: Any
) : SqliteStore.Transaction {

    /**
     * Returns the new events row id, or -1 when the event was dropped for size.
     */
    override fun apply(db: SQLiteDatabase): Long? {
        val store = first as SqliteStore
        // Inside with(store), getDatabase, config, recordDroppedEvents and findContextId all
        // resolve on the store.
        with(store) {
            val event = second as TransportEvent
            val backendRegistration = third as NotifyItem
            // Drop the event when the database has reached its size limit.
            val isPageSize: Boolean = getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * getDatabase().compileStatement("PRAGMA page_size")
                    .simpleQueryForLong() >= config.maxStorageSize()
            // The database size is page_count times page_size, so 4096 pages of 4096 bytes make 16
            // MiB. At or over the configured limit, the drop is counted as CACHE_FULL under the
            // event's transport name and nothing is written.
            if (isPageSize) {
                recordDroppedEvents(1, DropReason.CACHE_FULL, event.transportName())
                return -1L
            }
            // One transport_contexts row is shared by every event with the same backend name,
            // priority and extras, so it is inserted only when the lookup finds none.
            var contextId = findContextId(db, backendRegistration)
            if (contextId == null) {
                val contextValues = ContentValues()
                contextValues.put("backend_name", backendRegistration.backendName())
                contextValues.put("priority", PriorityMapper.toValue(backendRegistration.priority()))
                contextValues.put("next_request_ms", 0)
                // Extras are stored as Base64 text, and the column is left null when there are
                // none.
                if (backendRegistration.extras() != null) {
                    contextValues.put("extras", Base64.encodeToString(backendRegistration.extras(), Base64.DEFAULT))
                }
                contextId = db.insert("transport_contexts", null, contextValues)
            }

            // Write the event and (if need be) its payload.
            val maxRequestSize = config.maxBlobSize()
            val payload = event.encodedPayload().bytes
            // A payload at or under maxBlobSize goes in the events row itself; a larger one leaves
            // an empty payload there and goes to event_payloads.
            val inline = payload.size <= maxRequestSize
            val eventValues = ContentValues()
            eventValues.put("context_id", contextId)
            eventValues.put("transport_name", event.transportName())
            eventValues.put("timestamp_ms", event.eventMillis())
            eventValues.put("uptime_ms", event.uptimeMillis())
            eventValues.put("payload_encoding", event.encodedPayload().encoding.name)
            eventValues.put("code", event.code())
            eventValues.put("num_attempts", 0)
            eventValues.put("inline", inline)
            eventValues.put("payload", if (inline) payload else ByteArray(0))
            val eventId = db.insert("events", null, eventValues)

            // If the payload is large then break it into chunks and write each row
            if (!inline) {
                // For example, a 250000-byte payload with a limit of 80000 gives ceil(3.125) = 4
                // chunks. They cover 0–80000, 80000–160000, 160000–240000 and 240000–250000, with
                // sequence_num 1 to 4.
                val chunkCount = Math.ceil(payload.size / maxRequestSize.toDouble()).toInt()
                for (chunkIndex in 1..chunkCount) {
                    val startIndex: Int = (chunkIndex - 1) * maxRequestSize
                    // min keeps the last chunk from running past the payload's end.
                    val endIndex: Int = min(chunkIndex * maxRequestSize, payload.size)
                    val chunk = payload.copyOfRange(startIndex, endIndex)
                    val payloadValues = ContentValues()
                    payloadValues.put("event_id", eventId)
                    payloadValues.put("sequence_num", chunkIndex)
                    payloadValues.put("bytes", chunk)
                    db.insert("event_payloads", null, payloadValues)
                }
            }

            // Write the metadata to event_metadata, if any exists.
            val metadata = event.metadata()
            // Writes one event_metadata row per entry, so an empty map adds no rows.
            for ((metadataKey, metadataValue) in metadata.entries) {
                val metadataContentValues = ContentValues()
                metadataContentValues.put("event_id", eventId)
                metadataContentValues.put("name", metadataKey)
                metadataContentValues.put("value", metadataValue)
                db.insert("event_metadata", null, metadataContentValues)
            }
            return eventId
        }
    }
}
