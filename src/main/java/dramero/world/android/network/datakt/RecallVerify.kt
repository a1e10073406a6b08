/*
 * Holds a source, a type and three optional ids, with "push" and "character" as defaults, and
 * turns them into JSON and back through the shared Moshi instance. Each toJson and fromJson call
 * looks up the adapter again.
 */
package dramero.world.android.network.datakt

import app.core.MoshiProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import java.io.IOException

@JsonClass(generateAdapter = true)
data class RecallVerify(
    var source: String = "push",
    var type: String = "character",
    var msgId: String? = null,
    var intent: String? = null,
    var characterId: String? = null,

    ) {
    fun toJson(): String {
        val moshiAdapter: JsonAdapter<RecallVerify> = MoshiProvider.moshi.adapter(RecallVerify::class.java)
        return moshiAdapter.toJson(this)
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun fromJson(json: String?): RecallVerify? {
            // A null input gives null without calling Moshi. Malformed JSON reaches the caller as
            // the IOException declared above.
            if (json != null) {
                val moshiAdapter: JsonAdapter<RecallVerify> = MoshiProvider.moshi.adapter(RecallVerify::class.java)
                return moshiAdapter.fromJson(json)
            }
            return null
        }
    }
}
