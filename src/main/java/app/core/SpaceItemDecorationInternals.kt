/*
 * Groups unrelated helpers in one class: UUID and byte conversions, a bundle builder for logged
 * app events, and a listener for the debugging web socket. buildEventBundle calls
 * filterEventsToJson on instance, which drops deprecated events and events with a bad checksum,
 * and keeps implicit events only when the cached settings for the application id allow it. The
 * socket listener starts a three-second heartbeat when the socket opens, passes parsed messages to
 * HeartbeatSender.listener and clears HeartbeatSender.socket on close. The bundle builder and the
 * filter both ask CrashShield first and return null while it reports them as crashing.
 */
package app.core

import android.content.Context
import android.os.Bundle

import com.google.gson.Gson

import talvetra.com.mklibrary.core.fdt.FDTEventData
import talvetra.com.mklibrary.core.fdt.InjectScriptData
import talvetra.com.mklibrary.core.fdt.RemoveDeviceData

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Objects
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import org.json.JSONArray
import org.json.JSONObject

/**
 * Internals that shared the class SpaceItemDecoration (the Facebook SDK's app event filter and
 * bundle, the web debugging socket's listener, byte helpers); nothing in the app calls them.
 *
 * instance and sharedInstance are two separate objects, not one shared object.
 */
class SpaceItemDecorationInternals : FdtWebSocketClient.MessageListener, ConfigProvider2 {

    companion object {

        @JvmField
        var enabled: Boolean = true

        @JvmField
        val instance = SpaceItemDecorationInternals()

        @JvmField
        val sharedInstance = SpaceItemDecorationInternals()

        @JvmField
        val rateLimiter = RateLimiter(2)

        /**
         * Writes the UUID big-endian: byte 0 holds the top 8 bits of the most significant half and
         * byte 15 the low 8 bits of the least significant half; for i = 1 the shift is 48, so
         * buffer[1] gets bits 48 to 55. bytesToUuid reverses this.
         */
        @JvmStatic
        fun uuidToBytes(uuid: UUID): ByteArray {
            val fromMostSig = uuid.mostSignificantBits
            val fromLeastSig = uuid.leastSignificantBits

            val buffer = ByteArray(16)
            for (i in 0..7)
                // toByte keeps only the low 8 bits left after the unsigned shift.
                buffer[i] = (fromMostSig.ushr(8 * (7 - i))).toByte()
            for (i in 8..15)
                buffer[i] = fromLeastSig.ushr(8 * (7 - (i - 8))).toByte()

            return buffer
        }

        @JvmStatic
        fun bytesToUuid(bytes: ByteArray): UUID {
            val byteBuffer = ByteBuffer.wrap(bytes).apply {
                order(ByteOrder.BIG_ENDIAN)
            }
            // The two longs are read in order, so bytes needs at least 16 entries or getLong
            // throws BufferUnderflowException; anything past the 16th byte is ignored.
            return UUID(byteBuffer.long, byteBuffer.long)
        }

        @JvmStatic
        fun buildEventBundle(
            eventType: EventRequest.EventType,
            applicationId: String,
            appEvents: List<*>
        ): Bundle? {
            if (CrashShield.isCrashing(SpaceItemDecorationInternals::class.java)) {
                return null
            }
            try {
                val eventBundle = Bundle()
                eventBundle.putString("event", eventType.toString())
                eventBundle.putString("app_id", applicationId)
                // Only custom app events carry the filtered event list; any other type returns a
                // bundle with just event and app_id.
                if (EventRequest.EventType.CUSTOM_APP_EVENTS == eventType) {
                    val operationalData = instance.filterEventsToJson(appEvents, applicationId)!!
                    // A batch whose events were all filtered out gives null, so no bundle is built
                    // for it. When the filter itself returns null, the !! throws and the catch
                    // below passes that to CrashShield and returns null.
                    if (operationalData.length() == 0) {
                        return null
                    }
                    eventBundle.putString("custom_events", operationalData.toString())
                }
                return eventBundle
            } catch (e: Throwable) {
                CrashShield.handleThrowable(e, SpaceItemDecorationInternals::class.java)
            }
            return null
        }

        /**
         * Reads the specified number of bytes from the byte buffer.
         *
         * @param numBytes The number of bytes to read: 1, 2, 3, 4 or 8.
         */
        @JvmStatic
        fun readBytesAsLong(bb: ByteBuffer, numBytes: Int): Long = when (numBytes) {
            8 -> CharacterFormatterInternals.readUInt64Swapped(bb)
            4 -> CharacterFormatterInternals.readUnsignedInt(bb).toLong()
            3 -> CharacterFormatterInternals.readUnsignedInt24(bb).toLong()
            2 -> CharacterFormatterInternals.readUnsignedShort(bb).toLong()
            // The single byte is read signed; adding 256 to a negative value maps, for example, -1
            // to 255, so the result is always 0 to 255.
            1 -> {
                var b = bb.get().toInt()
                if (b < 0) {
                    b += 256
                }
                b.toLong()
            }
            else -> throw RuntimeException("I don't know how to read $numBytes bytes")
        }

        @JvmStatic
        fun containsObject(array: Array<Any?>?, o: Any?): Boolean = array?.any {
            // A null array gives false; elements are compared with Equality.areEqual, so a null o
            // can match a null element.
            Equality.areEqual(it, o)
        } ?: false

        @JvmStatic
        fun mixHash(x: Int): Int {
            var h = x
            h *= 0xcc9e2d51.toInt()
            h = Integer.rotateLeft(h, 15)
            h *= 0x1b873593
            return h
        }
    }

    override fun getSettings(): Any? = ConfigConstants.instance.get().value()

    override fun onOpen() {
        AppLog.info("ws连接成功")
        // Cancels the heartbeat of an earlier connection before scheduling a new one, so a
        // reconnect leaves just one ticking.
        val task = HeartbeatSender.heartbeatTask
        if (task != null) {
            TaskCanceller.cancel(task)
        }
        val unit = TimeUnit.SECONDS
        val scheduler = SchedulerProvider.computation()
        val source = IntervalSource(scheduler)
        Objects.requireNonNull(unit, "unit is null")
        // Heartbeat every 3 seconds after an initial 3 second delay
        HeartbeatSender.heartbeatTask = IntervalFlow(Math.max(0L, 3L), Math.max(0L, 3L), source)
                .observeOn(SchedulerProvider.main().scheduler(), false, FlowConfig.bufferSize)
                .subscribe(HeartbeatTick.consumer) as CancellableTask
        // The connection is marked and the listener told only after the heartbeat is scheduled.
        HeartbeatSender.instance.markConnected()
        HeartbeatSender.listener?.onConnect()
    }

    override fun onMessage(text: String) {
        try {
            val jsonObject = JSONObject(text)
            val data = jsonObject.optJSONObject("data")
            // A message without a data object, or one that fails to parse, is ignored by the catch
            // below.
            if (data != null) {
                val dataVal = data.toString()
                val type = jsonObject.optString("type")
                // Each known type is parsed with Gson into its own class and passed to the same
                // listener.onMessage; a type not listed here does nothing.
                when (type) {
                    "injectScript" -> {
                        val scriptData = Gson().fromJson(dataVal, InjectScriptData::class.java)
                        HeartbeatSender.listener?.onMessage(scriptData)
                    }
                    "heartBeat" -> {
                        System.currentTimeMillis()
                    }
                    "removeDevice" -> {
                        val device = Gson().fromJson(dataVal, RemoveDeviceData::class.java)
                        HeartbeatSender.listener?.onMessage(device)
                    }
                    "fdtEventMessage" -> {
                        val fdt = Gson().fromJson(dataVal, FDTEventData::class.java)
                        HeartbeatSender.listener?.onMessage(fdt)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onClose(code: Int) {
        AppLog.info("ws连接关闭($code)")
        HeartbeatSender.socket = null
        HeartbeatSender.listener?.onDisconnect()
    }

    override fun onError() {
        AppLog.info("ws连接失败")
    }

    fun filterEventsToJson(eventsToFilter: List<*>, applicationId: String): JSONArray? {
        if (CrashShield.isCrashing(this)) {
            return null
        }
        try {
            val jsonArray = JSONArray()
            val filteredEvents = eventsToFilter.toMutableList()
            // Deprecated events are removed from a copy, so the caller's list stays as it was.
            DeprecatedEventFilter.filterDeprecated(filteredEvents)

            val crashing = CrashShield.isCrashing(this)
            var containsPII = false
            if (!crashing) {
                try {
                    // Implicit events are sent only when the cached settings for applicationId
                    // have nuxEnabled set; a missing entry or a failed lookup leaves containsPII
                    // false and keeps them out.
                    val appSettings = AppSettingsCache.query(applicationId, false)
                    if (appSettings != null) {
                        containsPII = appSettings.nuxEnabled
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(e, this)
                }
            }

            for (item in filteredEvents) {
                // Every element has to be a LoggedEvent; any other type throws ClassCastException,
                // which the outer catch turns into a null result.
                val event = item as LoggedEvent
                if (!event.isChecksumValid()) {
                    "Event with invalid checksum: $event"
                } else if (!event.isImplicit || (event.isImplicit && containsPII)) {
                    jsonArray.put(event.json)
                }
            }
            return jsonArray
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
        }
        return null
    }
}
