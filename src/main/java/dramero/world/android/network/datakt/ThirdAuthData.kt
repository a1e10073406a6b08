/*
 * Holds a third-party login type, id and token, and converts to and from JSON through the shared
 * Moshi instance.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonClass
import app.core.MoshiProvider as MoshiHolder
import java.io.IOException

@JsonClass(generateAdapter = true)
data class ThirdAuthData(
  var thirdPartType: String = "",
  var thirdPartId: String = "",
  var thirdPartToken: String = "") {

  fun toJson(): String {
    return MoshiHolder.moshi.adapter(ThirdAuthData::class.java).toJson(this)
  }

  companion object {
    @JvmStatic
    @Throws(IOException::class)
    fun fromJson(json: String?): ThirdAuthData? {
      // A null input returns null without parsing; malformed JSON throws IOException.
      return json?.let {
        MoshiHolder.moshi.adapter(ThirdAuthData::class.java).fromJson(it)
      }
    }
  }
}
