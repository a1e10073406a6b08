/*
 * Recursively copies a JSON object into a flat string map. Each nested level passes a format
 * pattern as prefix, where the %s placeholder receives the next key. For example, input
 * {"a":{"b":1}} yields the key "a[b]".
 */
package app.core

import org.json.JSONArray
import org.json.JSONObject

object JsonFlattener {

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
                        // Object elements recurse with an indexed pattern such as "c[0][%s]",
                        // while other elements are stored directly, like "c[1]".
                        if (item is JSONObject) flatten(item, output, buildPathSegment(prefix, key, index)) else output[prefixKey(prefix, key) + "[" + index + "]"] = item.toString()
                    }
                }

                else -> output[prefixKey(prefix, key)] = value.toString()
            }
        }
    }

    @JvmStatic
    fun prefixKey(prefix: String?, key: String): String {
        return if (prefix.isNullOrEmpty()) key else String.format(prefix, key)
    }

    @JvmStatic
    fun buildPathSegment(prefix: String?, key: String, index: Int): String {
        val suffix = if (index >= 0) "[$index][%s]" else "[%s]"
        // Percent signs are doubled so that keys survive the next String.format call as literal
        // text.
        return if (prefix.isNullOrEmpty()) key.replace("%", "%%") + suffix else String.format(prefix, key).replace("%", "%%") + suffix
    }
}
