/*
 * Reads and writes UnLockSceneData as a JSON object with five string keys. fromJson walks the
 * object once, storing each known key's value and clearing that key's bit in a mask; it skips
 * unknown keys and rejects JSON nulls. When all five keys were seen, it calls the normal
 * constructor. Otherwise it hands the values and the mask to the Kotlin defaults constructor,
 * looked up by reflection once and cached in constructorRef, so each missing field becomes an
 * empty string. toJson writes the five keys in the same fixed order.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class UnLockSceneDataJsonAdapter (
    moshi: Moshi
) : JsonAdapter<UnLockSceneData>() {
    /**
     * A key's position in this list is the index selectName returns, which must match the when
     * branches below: choice is 0 through playId at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("choice",
        "actualConsumeType", "consumeToken", "sceneToken", "playId")

    /**
     * One String adapter serves all five fields. It yields null for a JSON null, which each branch
     * turns into an error instead of falling back to the default.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "choice")

    @Volatile
    private var constructorRef: Constructor<UnLockSceneData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"UnLockSceneData"})"

    override fun fromJson(reader: JsonReader): UnLockSceneData {
        var choice: String? = null
        var actualConsumeType: String? = null
        var consumeToken: String? = null
        var sceneToken: String? = null
        var playId: String? = null
        // Bits 0 to 4 map to choice, actualConsumeType, consumeToken, sceneToken and playId. Each
        // bit starts set and is cleared once its key is read.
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
                    actualConsumeType = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("actualConsumeType", "actualConsumeType", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    consumeToken = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("consumeToken", "consumeToken", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    sceneToken = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sceneToken", "sceneToken", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    playId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playId",
                            "playId", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all five bits cleared, the mask is 0xffffffe0. For example, if only sceneToken is
        // missing, bit 3 stays set, giving 0xffffffe8, so the else branch runs.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UnLockSceneData(
                    choice = choice!!,
                    actualConsumeType = actualConsumeType!!,
                    consumeToken = consumeToken!!,
                    sceneToken = sceneToken!!,
                    playId = playId!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UnLockSceneData> = this.constructorRef ?:
                UnLockSceneData::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults. For
            // 0xffffffe8, it ignores the null sceneToken and uses an empty string, and the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    choice,
                    actualConsumeType,
                    consumeToken,
                    sceneToken,
                    playId,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UnLockSceneData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written even when a value is an empty string, so the output always has all
        // five.
        writer.beginObject()
        writer.name("choice")
        stringAdapter.toJson(writer, value.choice)
        writer.name("actualConsumeType")
        stringAdapter.toJson(writer, value.actualConsumeType)
        writer.name("consumeToken")
        stringAdapter.toJson(writer, value.consumeToken)
        writer.name("sceneToken")
        stringAdapter.toJson(writer, value.sceneToken)
        writer.name("playId")
        stringAdapter.toJson(writer, value.playId)
        writer.endObject()
    }
}
