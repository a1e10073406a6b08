/*
 * Reads and writes RecallVerify JSON by hand, matching the five property names through a prebuilt
 * Options table. fromJson tracks which properties appeared in a bit mask. It calls the primary
 * constructor when all five appeared. Otherwise it passes the mask to the reflective defaults
 * constructor, so absent properties keep their Kotlin defaults. toJson always writes all five
 * names, nulls included.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.Objects

class RecallVerifyJsonAdapter(moshi: Moshi) : JsonAdapter<RecallVerify>() {
    private val options: Options
    private val stringAdapter: JsonAdapter<String>
    private val nullableStringAdapter: JsonAdapter<String?>

    @Volatile
    private var constructorRef: Constructor<RecallVerify>? = null
    override fun fromJson(reader: JsonReader): RecallVerify {
        var source: String? = null
        var type: String? = null
        var msgId: String? = null
        var intent: String? = null
        var characterId: String? = null
        reader.beginObject()
        // Each bit still set marks a property that was absent and takes its default
        var mask = -1
        // A repeated name is read again, and its later value wins. Its bit is already clear, so
        // the mask does not change.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside the five are skipped along with their values, so extra fields
                    // never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    source = stringAdapter.fromJson(reader)
                    // Source and type reject an explicit JSON null instead of falling back to
                    // their defaults. An absent key leaves them null here, and the default is
                    // applied later.
                    if (source == null) {
                        throw Util.unexpectedNull("source", "source", reader)
                    }
                    // Here -2 clears bit 0. The later branches clear bits 1 to 4 the same way with
                    // -3, -5, -9 and -17.
                    mask = mask and -2
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask = mask and -3
                }
                2 -> {
                    msgId = nullableStringAdapter.fromJson(reader)
                    mask = mask and -5
                }
                3 -> {
                    intent = nullableStringAdapter.fromJson(reader)
                    mask = mask and -9
                }
                4 -> {
                    characterId = nullableStringAdapter.fromJson(reader)
                    mask = mask and -17
                }
            }
        }
        reader.endObject()
        // When bits 0 to 4 are all cleared, -1 becomes -32 and every property was read. Source and
        // type cannot be null at this point, because their branches throw on null.
        if (mask == -32) {
            return RecallVerify(
                source!!, type!!, msgId, intent, characterId
            )
        }
        // The defaults constructor takes the five fields, the mask and a marker. It is looked up
        // once and kept in the volatile field. Two threads racing here only repeat the reflection.
        val constructor = constructorRef ?: RecallVerify::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            constructorRef = it
        }
        // For example, JSON holding only msgId gives mask -5, so source, type, intent and
        // characterId take their defaults. The nulls passed in the absent slots are ignored.
        return constructor.newInstance(source, type, msgId, intent, characterId, mask, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: RecallVerify?) {
        // Passing null throws here. Callers who need to write null must use the nullSafe wrapper.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("source")
        stringAdapter.toJson(writer, value_!!.source)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("msgId")
        nullableStringAdapter.toJson(writer, value_.msgId)
        writer.name("intent")
        nullableStringAdapter.toJson(writer, value_.intent)
        writer.name("characterId")
        nullableStringAdapter.toJson(writer, value_.characterId)
        writer.endObject()
    }

    init {
        val names: Options = Options.of("source", "type", "msgId", "intent", "characterId")
        options = names
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "source")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "msgId")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RecallVerify)"
    }
}
