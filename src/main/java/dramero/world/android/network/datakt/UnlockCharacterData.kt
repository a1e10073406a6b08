/*
 * Unlock-character fields, with JSON helpers that go through the shared Moshi instance from
 * MoshiProvider; consumeType falls back to "free".
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonClass
import java.io.IOException
import kotlin.jvm.JvmStatic
import app.core.MoshiProvider as MoshiHolder

@JsonClass(generateAdapter = true)
data class UnlockCharacterData(
    var unlockType: String? = null,
    var consumeType: String = "free"
) {
    fun toJson(): String = MoshiHolder.moshi.adapter(UnlockCharacterData::class.java).toJson(this)
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun fromJson(json: String?): UnlockCharacterData? = json?.let {
            MoshiHolder.moshi.adapter(UnlockCharacterData::class.java).fromJson(it)
        }
    }
}
