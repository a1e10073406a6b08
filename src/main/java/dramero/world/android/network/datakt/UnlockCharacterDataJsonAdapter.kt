/*
 * Converts between JSON and UnlockCharacterData for Moshi. fromJson reads each known key, skips
 * unknown ones, and tracks in a mask which defaulted fields appeared. If both appeared it uses the
 * primary constructor; otherwise it uses a cached synthetic constructor that fills the gaps from
 * the Kotlin defaults. toJson writes both fields every time, including a null unlockType.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UnlockCharacterDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnlockCharacterData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("unlockType", "consumeType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "unlockType")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "consumeType")

    @Volatile
    private var constructorRef: Constructor<UnlockCharacterData>? = null

    override fun fromJson(reader: JsonReader): UnlockCharacterData {
        var stringableValue: String? = null
        var stringableValueStringable: String? = null
        var mask = -1
        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        // unlockType is nullable, so an explicit null is accepted and still clears
                        // bit 0, giving the same result as an absent key.
                        stringableValue = nullableStringAdapter.fromJson(this)
                        mask = mask and 0x00000001.inv()
                    }
                    1 -> {
                        stringableValueStringable = stringAdapter.fromJson(this)
                        if (stringableValueStringable == null) {
                            // consumeType is non-null, so a JSON null throws instead of falling
                            // back to "free".
                            throw Util.unexpectedNull("consumeType", "consumeType", this)
                        }
                        mask = mask and 0x00000002.inv()
                    }
                }
            }
            endObject()
        }
        // Both defaulted fields were read, so the primary constructor can be used directly
        return if (mask == 0xfffffffc.toInt()) {
            UnlockCharacterData(stringableValue, stringableValueStringable!!)
        } else {
            // For example, {"unlockType":"a"} leaves mask at -2 with bit 1 set, so consumeType
            // becomes "free"; the looked-up constructor is stored for later calls.
            val localConstructor: Constructor<UnlockCharacterData> = this.constructorRef
                ?: UnlockCharacterData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply {
                    this@UnlockCharacterDataJsonAdapter.constructorRef = this
                }
            // The null consumeType passed here is ignored because its mask bit is set; the final
            // null fills the marker parameter.
            localConstructor.newInstance(
                stringableValue,
                stringableValueStringable,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UnlockCharacterData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("unlockType")
            nullableStringAdapter.toJson(this, value.unlockType)
            name("consumeType")
            stringAdapter.toJson(this, value.consumeType)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(UnlockCharacterData)"
}
