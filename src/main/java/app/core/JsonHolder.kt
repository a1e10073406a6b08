package app.core

import org.json.JSONObject

/** A bridge result under construction: the given JSON, or a new empty object. */
class JsonHolder(json: Any?) {
    @JvmField
    val json: Any = json ?: JSONObject()
}
