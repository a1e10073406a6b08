/*
 * Converts ThirdAuthData to and from a JSON object with three string fields through Moshi.
 * fromJson matches each name against the options table, reads every value through one shared
 * String adapter, and clears a bit in a mask for each field it finds. When all three fields are
 * present it calls the primary constructor directly. Otherwise it looks up the constructor that
 * fills in defaults by reflection, once, and caches it. toJson writes the fields in a fixed order
 * and rejects a null value.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ThirdAuthDataJsonAdapter(moshi: Moshi) : JsonAdapter<ThirdAuthData>() {

    /**
     * The indexes 0, 1 and 2 that selectName returns follow this order and match the when branches
     * in fromJson, so reordering these names would swap fields.
     */
    private val options = JsonReader.Options.of("thirdPartType", "thirdPartId", "thirdPartToken")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "thirdPartType"
    )

    /**
     * Volatile makes a constructor cached on one thread visible to others; two threads racing here
     * only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ThirdAuthData>? = null

    override fun fromJson(reader: JsonReader): ThirdAuthData {
        var thirdPartType: String? = null
        var thirdPartId: String? = null
        var thirdPartToken: String? = null
        // Each property that is read clears its bit; -8 means all three were present
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped along with their values, so extra fields in the
                    // payload do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    thirdPartType = stringAdapter.fromJson(reader)
                    // An explicit JSON null throws here instead of being treated as a missing
                    // field that could take a default.
                    if (thirdPartType == null) {
                        throw Util.unexpectedNull(
                            "thirdPartType",
                            "thirdPartType",
                            reader
                        )
                    }
                    // Clearing bit 0 turns -1 into -2; once bits 0, 1 and 2 are all cleared the
                    // mask is -8.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    thirdPartId = stringAdapter.fromJson(reader)
                    if (thirdPartId == null) {
                        throw Util.unexpectedNull(
                            "thirdPartId",
                            "thirdPartId",
                            reader
                        )
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    thirdPartToken = stringAdapter.fromJson(reader)
                    if (thirdPartToken == null) {
                        throw Util.unexpectedNull(
                            "thirdPartToken",
                            "thirdPartToken",
                            reader
                        )
                    }
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // Any field that is missing leaves its bit set; for example, without thirdPartToken the
        // mask stays at -4 and parsing takes the reflective path.
        if (mask0 == -8) {
            return ThirdAuthData(
                thirdPartType as String,
                thirdPartId as String,
                thirdPartToken as String
            )
        }
        // Missing properties fall back to their defaults through the synthetic constructor
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The signature is the three strings, an int mask and the marker type, which is how
            // Kotlin exposes the constructor that applies default arguments.
            localConstructor = ThirdAuthData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        // Missing fields arrive as null, and their set bits in the mask tell the constructor to
        // use the defaults; the final null fills the marker parameter.
        return localConstructor.newInstance(
            thirdPartType,
            thirdPartId,
            thirdPartToken,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ThirdAuthData?) {
        // Null values are refused here; wrapping the adapter with nullSafe() handles them before
        // this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("thirdPartType")
        stringAdapter.toJson(
            writer,
            value_.thirdPartType
        )
        writer.name("thirdPartId")
        stringAdapter.toJson(
            writer,
            value_.thirdPartId
        )
        writer.name("thirdPartToken")
        stringAdapter.toJson(
            writer,
            value_.thirdPartToken
        )
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(32)
        sb.append("GeneratedJsonAdapter")
        sb.append("(")
        sb.append("ThirdAuthData")
        sb.append(")")
        return sb.toString()
    }
}
