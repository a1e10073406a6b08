/*
 * Converts UnLockBotSceneData to and from JSON objects with the keys choice and characterId.
 * Reading records which keys appeared in a bit mask. When both keys appeared, it builds the object
 * directly. When either is missing, it uses the Kotlin defaults constructor, found by reflection
 * and cached, so absent fields keep their empty-string default. Writing always emits both keys in
 * a fixed order.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class UnLockBotSceneDataJsonAdapter (
    moshi: Moshi
) : JsonAdapter<UnLockBotSceneData>() {
    /**
     * Key order here fixes the indexes that selectName returns: 0 for choice and 1 for
     * characterId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("choice",
        "characterId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "choice")

    @Volatile
    private var constructorRef: Constructor<UnLockBotSceneData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"UnLockBotSceneData"})"

    override fun fromJson(reader: JsonReader): UnLockBotSceneData {
        var choice: String? = null
        var characterId: String? = null
        // Every bit starts set. Bit 0 is cleared when choice is read and bit 1 when characterId is
        // read. A repeated key just overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    choice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choice",
                            "choice", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    characterId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("characterId",
                            "characterId", reader)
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
        // If both keys were read, the mask is -1 with its low two bits cleared, which is
        // 0xfffffffc. If only choice arrived, the mask stays 0xfffffffe. Bit 1 then tells the
        // defaults constructor to use an empty characterId and to ignore the null passed for it.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UnLockBotSceneData(
                    choice = choice!!,
                    characterId = characterId!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UnLockBotSceneData> = this.constructorRef ?:
                UnLockBotSceneData::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    choice,
                    characterId,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UnLockBotSceneData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("choice")
        stringAdapter.toJson(writer, value.choice)
        writer.name("characterId")
        stringAdapter.toJson(writer, value.characterId)
        writer.endObject()
    }
}
