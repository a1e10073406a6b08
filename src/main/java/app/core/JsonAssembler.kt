package app.core

import org.json.JSONObject

object JsonAssembler {
    /** A JSON object of keys[i] to values[i]. */
    @JvmStatic
    fun assemble(keys: Array<String>, values: Array<String>): JSONObject {
        val json = JSONObject()
        for (i in keys.indices) json.put(keys[i], values.getOrNull(i))
        return json
    }
}
