package app.core

import java.util.concurrent.CancellationException
import org.json.JSONArray
import org.json.JSONObject

object JsonFlattener : ErrorMapper {

    @PublishedApi
    @JvmStatic
    internal fun cancelConsumed(channel: ConsumableChannel, cause: Throwable?) {
        // A non-cancellation cause is wrapped so the channel always receives a
        // CancellationException carrying the original error. A null cause cancels with null.
        val exception = cause?.let {
            it as? CancellationException
                ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(it) }
        }
        channel.cancel(exception)
    }

    @JvmStatic
    fun flatten(input: JSONObject, output: MutableMap<String, String>, prefix: String?) {
        val keys = input.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = input.opt(key) ?: continue
            when (value) {
                is JSONObject -> flatten(value, output, buildPathSegment(prefix, key, -1))
                is JSONArray -> {
                    val length = value.length()
                    for (index in 0 until length) {
                        val item = value.opt(index) ?: continue
                        // Arrays nested directly inside arrays are stored whole as their JSON
                        // text.
                        if (item is JSONObject) flatten(item, output, buildPathSegment(prefix, key, index)) else output[prefixKey(prefix, key) + "[" + index + "]"] = item.toString()
                    }
                }

                else -> output[prefixKey(prefix, key)] = value.toString()
            }
        }
    }

    @JvmStatic
    fun prefixKey(prefix: String?, key: String): String {
        // prefix is a format string holding one %s, and that placeholder is where the key goes.
        return if (prefix.isNullOrEmpty()) key else String.format(prefix, key)
    }

    @JvmStatic
    fun buildPathSegment(prefix: String?, key: String, index: Int): String {
        val suffix = if (index >= 0) "[$index][%s]" else "[%s]"
        return if (prefix.isNullOrEmpty()) "$key$suffix" else String.format(prefix, key) + suffix
    }

    override fun handle(value: Any?) {
        (value as ValueWrapper).execute()
    }

    @JvmField
    val sharedValue = SharedValue(0)
}
