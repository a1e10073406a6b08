/*
 * Holds a redeem type and token and converts them to and from JSON text. Both directions use the
 * adapter that the shared Moshi instance supplies for this class.
 */
package dramero.world.android.network.datakt

import app.core.MoshiProvider as MoshiHolder
import com.squareup.moshi.JsonClass
import java.io.IOException

@JsonClass(generateAdapter = true)
data class UnlockSwipeCardData(
    var redeemType: String? = null,
    var redeemToken: String = ""
){
    companion object{
        @JvmStatic
        @Throws(IOException::class)
        fun fromJson(json: String?): UnlockSwipeCardData? {
            // A null input returns null, while malformed JSON or a null redeemToken inside the
            // text throws from the adapter.
            return if(json!=null){
                MoshiHolder.moshi.adapter(UnlockSwipeCardData::class.java).fromJson(json);
            } else {
                null
            }
        }
    }

    fun toJson(): String{
        return MoshiHolder.moshi.adapter(UnlockSwipeCardData::class.java).toJson(this);
    }
}
