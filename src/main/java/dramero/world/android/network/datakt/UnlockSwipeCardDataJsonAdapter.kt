/*
 * Reads and writes UnlockSwipeCardData as a JSON object with the keys redeemType and redeemToken,
 * passing each value to a String adapter from the given Moshi. While reading, it records in a bit
 * mask which keys appeared. If both appeared, it calls the plain constructor; otherwise a cached
 * defaults constructor fills in the missing fields. Unknown keys are skipped.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UnlockSwipeCardDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnlockSwipeCardData>() {
  @Volatile
  private var constructorRef: Constructor<UnlockSwipeCardData>? = null

  /**
   * The indexes match the when branches in fromJson: 0 for redeemType and 1 for redeemToken.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("redeemType", "redeemToken")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "redeemType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "redeemToken")

  override fun fromJson(reader: JsonReader): UnlockSwipeCardData {
    var redeemType: String? = null
    var redeemToken: String? = null
    // The mask starts with every bit set, and a cleared bit means that field was read. For
    // example, if only redeemToken is present, the mask ends as 0xfffffffd, with bit 0 still set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          redeemType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // Non-null value `kotlin.String` was null at $.redeemToken
          redeemToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redeemToken",
              "redeemToken", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 were both cleared, so no default is needed and redeemToken is
    // non-null here.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UnlockSwipeCardData(
          redeemType = redeemType,
          redeemToken = redeemToken!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UnlockSwipeCardData> = this.constructorRef ?:
          UnlockSwipeCardData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Set bits in mask0 make the constructor use the default, so a missing redeemToken becomes
      // an empty string rather than the null passed here.
      return localConstructor.newInstance(
          redeemType,
          redeemToken,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UnlockSwipeCardData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both keys are always written, and redeemType is written as JSON null when it is null.
    writer.name("redeemType")
    nullableStringAdapter.toJson(writer, value_.redeemType)
    writer.name("redeemToken")
    stringAdapter.toJson(writer, value_.redeemToken)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UnlockSwipeCardData)"
}
