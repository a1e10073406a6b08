/*
 * Reads and writes ObvaVio as a JSON object with the keys data, spk and sign. fromJson stores each
 * known key in a local variable, skips unknown keys, and records in a bitmask which keys it saw.
 * toJson writes all three keys in a fixed order. When every key is present, the primary
 * constructor is called; otherwise a default-argument constructor fills each missing property from
 * its declared default.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ObvaVioJsonAdapter(moshi: Moshi) : JsonAdapter<ObvaVio>() {
    /**
     * The indices 0, 1 and 2 that selectName returns follow this key order, so the when branches
     * depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "spk", "sign")

    private val nullableObvaVioMetaAdapter: JsonAdapter<ObvaVioMeta?> =
            moshi.adapter(ObvaVioMeta::class.java, emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "spk")

    @Volatile
    private var constructorRef: Constructor<ObvaVio>? = null

    override fun fromJson(reader: JsonReader): ObvaVio {
        var spk: String? = null
        var sign: String? = null
        var data: ObvaVioMeta? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is accepted for data, unlike spk and sign.
                    data = nullableObvaVioMetaAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    spk = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected because the property is non-null.
                    if (spk == null) {
                        throw Util.unexpectedNull("spk", "spk", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    sign = stringAdapter.fromJson(reader)
                    if (sign == null) {
                        throw Util.unexpectedNull("sign", "sign", reader)
                    }
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // Bits 0 to 2 are all cleared only when all three keys appear, turning -1 into 0xfffffff8;
        // only then are both casts guaranteed to succeed.
        return if (mask == 0xfffffff8.toInt()) {
            ObvaVio(
                    data,
                    spk as String,
                    sign as String
            )
        } else {
            // The reflected constructor is looked up once and then cached. Its Int parameter is
            // the mask, where a set bit selects that property's default: a missing sign leaves bit
            // 2 set, so sign becomes an empty string.
            val localConstructor: Constructor<ObvaVio> = this.constructorRef ?:
            ObvaVio::class.java.getDeclaredConstructor(ObvaVioMeta::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                    data,
                    spk,
                    sign,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ObvaVio?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        nullableObvaVioMetaAdapter.toJson(writer, value.data)
        writer.name("spk")
        stringAdapter.toJson(writer, value.spk)
        writer.name("sign")
        stringAdapter.toJson(writer, value.sign)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ObvaVio)"
}
