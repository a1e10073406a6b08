/*
 * Reads and writes the meta/data envelope for Moshi, handing each part to its own adapter, so the
 * nested CharactersData goes through its own generated adapter. Reading records the keys that
 * appear in a two-bit mask. When either key is missing, it builds the object through the cached
 * synthetic default-argument constructor.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CharactersEnvelopJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CharactersEnvelop>() {
    /**
     * The order fixes the indexes 0 and 1 that selectName hands to the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("meta", "data")

    private val nullableMetaAdapter: JsonAdapter<Meta?> = moshi.adapter(
        Meta::class.java, emptySet(), "meta"
    )

    private val nullableCharactersDataAdapter: JsonAdapter<CharactersData?> =
        moshi.adapter(
            CharactersData::class.java, emptySet(), "data"
        )

    @Volatile
    private var constructorRef: Constructor<CharactersEnvelop>? = null

    override fun fromJson(reader: JsonReader): CharactersEnvelop {
        var meta: Meta? = null
        var data: CharactersData? = null
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    meta = nullableMetaAdapter.fromJson(reader)
                    mask = mask and 0x0001.inv()
                }

                1 -> {
                    data = nullableCharactersDataAdapter.fromJson(reader)
                    mask = mask and 0x0002.inv()
                }
            }
        }

        reader.endObject()

        // When both keys are present, bits 0 and 1 are cleared, which gives 0xfffffffc. With only
        // meta present the mask is 0xfffffffe, so bit 1 stays set and data takes its null default
        // through the constructor below.
        if (mask == 0xfffffffc.toInt()) {
            return CharactersEnvelop(
                meta, data
            )
        } else {
            val constructor = constructorRef ?: run {
                @Suppress("UNCHECKED_CAST")
                val constructor = CharactersEnvelop::class.java.getDeclaredConstructor(
                    Meta::class.java, CharactersData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = constructor
                constructor
            }!!
            // The arguments are the two fields, then the mask, then null for the marker slot.
            return constructor.newInstance(meta, data, mask, null)
        }
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(CharactersEnvelop)"
    }

    override fun toJson(writer: JsonWriter, value: CharactersEnvelop?) {
        if (value == null) {
            // The caller must wrap the adapter with nullSafe() to write a null envelope.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meta")
        nullableMetaAdapter.toJson(writer, value.meta)
        writer.name("data")
        nullableCharactersDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
