/*
 * Turns JSON objects with followers and following keys into UserStatsData and back. fromJson
 * records in a bit mask which keys were seen. When both appear it calls the plain constructor.
 * When any is missing it calls the Kotlin default-argument constructor, found by reflection once
 * and cached, so the class's defaults fill the gap.
 */
package dramero.world.android.network.datakt

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserStatsDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserStatsData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("followers", "following")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter<Long?>(Long::class.javaObjectType, setOf<Annotation>(), "followers")

  @Volatile
  private var constructorRef: Constructor<UserStatsData>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UserStatsData").append(')')
  }

  override fun fromJson(reader: JsonReader): UserStatsData {
    var followers: Long? = null
    var following: Long? = null
    // Starts with all bits set. Bit 0 is cleared when followers is read and bit 1 when following
    // is read, so an explicit JSON null still counts as supplied and stays null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          followers = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          following = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared means every parameter was given, so no defaults are needed.
    if (mask0 == 0xfffffffc.toInt()) {
      return UserStatsData(
        followers = followers,
        following = following
      )
    }
    // With only followers present the mask is 0xfffffffe, and the set bit 1 makes the
    // default-argument constructor use 0 for following. The reference is volatile so other threads
    // see it, and two threads looking it up at once only repeat work.
    val localConstructor: Constructor<UserStatsData>? = this.constructorRef
    val tmp_localConstructor: Constructor<UserStatsData>
    if (localConstructor == null) {
      tmp_localConstructor = UserStatsData::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = tmp_localConstructor
    } else tmp_localConstructor = localConstructor
    return tmp_localConstructor.newInstance(
        followers,
        following,
        mask0,
        null
    )
  }

  /**
   * Both names are always written, with null counts handed to the Long adapter.
   */
  override fun toJson(writer: JsonWriter, value_: UserStatsData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("followers")
    nullableLongAdapter.toJson(writer, value_.followers)
    writer.name("following")
    nullableLongAdapter.toJson(writer, value_.following)
    writer.endObject()
  }
}
