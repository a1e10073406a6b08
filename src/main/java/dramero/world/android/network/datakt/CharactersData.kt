/*
 * Holds a list of characters, the remaining swipe and reward-ad quotas, a match flag and an
 * optional resource pack, and turns itself into JSON and back through the shared Moshi instance
 * and its generated adapter.
 */
package dramero.world.android.network.datakt

import app.core.MoshiProvider
import com.squareup.moshi.JsonClass
import java.io.IOException

@JsonClass(generateAdapter = true)
data class CharactersData(
    var characters: List<Character>? = null,
    var remainingSwipeQuota: Int = 0,
    var remainingSwipeRewardAdQuota: Int = 0,
    var matched: Boolean = false,
    var resourcePack: ChatBotIntimacyResourcePack? = null
) {

    fun toJson(): String {
        return MoshiProvider.moshi.adapter(CharactersData::class.java).toJson(this)
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun fromJson(s: String?): CharactersData? {
            // Null input gives null; malformed JSON comes out as an IOException.
            return if (s != null) MoshiProvider.moshi.adapter(CharactersData::class.java).fromJson(s) else null
        }
    }
}
