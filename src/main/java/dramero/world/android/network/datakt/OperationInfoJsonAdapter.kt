/*
 * Reads and writes OperationInfo as a JSON object, matching the four keys by index and handing
 * strings and the PlayTag list to adapters taken from the given Moshi. While reading, a bit mask
 * records which keys appeared. That mask decides whether the plain constructor or Kotlin's
 * defaults constructor builds the result, and the defaults constructor is found by reflection once
 * and cached.
 */
package dramero.world.android.network.datakt

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter as dw1
import com.squareup.moshi.JsonReader as rw1
import com.squareup.moshi.JsonWriter as bx1
import com.squareup.moshi.Moshi as do2
import com.squareup.moshi.Types as gj4
import com.squareup.moshi.internal.Util as zp4

internal class OperationInfoJsonAdapter(moshi: do2) : dw1<OperationInfo>() {

    /**
     * These positions are the indexes that selectName returns, so the when branches 0 to 3 must
     * follow this order.
     */
    private val options: rw1.Options = rw1.Options.of("operationId", "prompt", "longDescription", "playTags")

    private val nullableStringAdapter: dw1<String?> = 
        moshi.adapter(String::class.java, emptySet(), "operationId")

    private val nullableMutableListOfPlayTagAdapter: dw1<List<PlayTag>?> = 
        moshi.adapter(gj4.newParameterizedType(List::class.java, PlayTag::class.java), emptySet(), "playTags")

    /**
     * Filled on first use of the defaults constructor; a race between threads only repeats the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OperationInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(OperationInfo)"

    override fun fromJson(reader: rw1): OperationInfo {
        reader.beginObject()

        var operationId: String? = null
        var prompt: String? = null
        var longDescription: String? = null
        var playTags: List<PlayTag>? = null
        // One bit per property; a cleared bit means the property was present in the JSON
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    operationId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    prompt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    longDescription = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    playTags = nullableMutableListOfPlayTagAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()

        // Clearing bits 1, 2, 4 and 8 from -1 gives -16, so when all keys are present the plain
        // constructor is used. With only operationId present the mask is -2, so prompt takes its
        // default "" and the other two take null. A key given as explicit null clears its bit and
        // stays null.
        return if (mask == -16) {
            OperationInfo(operationId, prompt, longDescription, playTags)
        } else {
            val localConstructor: Constructor<OperationInfo> = this.constructorRef ?: OperationInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, zp4.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(operationId, prompt, longDescription, playTags, mask, null)
        }
    }

    override fun toJson(writer: bx1, value: OperationInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four names are written for every value, in a fixed order.
        writer.beginObject()
        writer.name("operationId")
        nullableStringAdapter.toJson(writer, value.operationId)
        writer.name("prompt")
        nullableStringAdapter.toJson(writer, value.prompt)
        writer.name("longDescription")
        nullableStringAdapter.toJson(writer, value.longDescription)
        writer.name("playTags")
        nullableMutableListOfPlayTagAdapter.toJson(writer, value.playTags)
        writer.endObject()
    }
}
