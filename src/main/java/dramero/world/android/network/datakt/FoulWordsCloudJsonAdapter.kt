/*
 * Converts FoulWordsCloud to and from JSON by hand, mapping each of the four JSON names to a typed
 * delegate adapter that Moshi supplies once at construction. Reading collects each field into a
 * nullable local and builds the object only when all four keys were present and non-null. Writing
 * always emits the four names in the same fixed order. The options table and the delegate adapters
 * are reused on every call.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class FoulWordsCloudJsonAdapter(moshi: Moshi) : JsonAdapter<FoulWordsCloud>() {
    /**
     * selectName returns indexes in this order, so it must match the 0 to 3 branches in fromJson.
     */
    private val options = JsonReader.Options.of("result", "wordList", "IsRet", "Reason")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "result")

    private val mutableListOfStringAdapter: JsonAdapter<MutableList<String>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "wordList")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "IsRet")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "Reason")

    override fun fromJson(reader: JsonReader): FoulWordsCloud {
        reader.beginObject()
        var result: Int? = null
        var wordList: MutableList<String>? = null
        var IsRet: Boolean? = null
        var Reason: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any known key throws here at once, before the
                // missing-property check runs.
                0 -> result = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "result", reader)
                1 -> wordList = mutableListOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("wordList", "wordList", reader)
                2 -> IsRet = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("IsRet", "IsRet", reader)
                3 -> Reason = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("Reason", "Reason", reader)
                -1 -> {
                    // selectName gives -1 for names not in options, so the name and its value are
                    // both skipped and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, which throws missingProperty; for
        // example, {"result":1} fails on wordList.
        return FoulWordsCloud(
            result = result ?: throw Util.missingProperty("result", "result", reader),
            wordList = wordList ?: throw Util.missingProperty("wordList", "wordList", reader),
            IsRet = IsRet ?: throw Util.missingProperty("IsRet", "IsRet", reader),
            Reason = Reason ?: throw Util.missingProperty("Reason", "Reason", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FoulWordsCloud?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        intAdapter.toJson(writer, value_.result)
        writer.name("wordList")
        mutableListOfStringAdapter.toJson(writer, value_.wordList)
        writer.name("IsRet")
        booleanAdapter.toJson(writer, value_.IsRet)
        writer.name("Reason")
        stringAdapter.toJson(writer, value_.Reason)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FoulWordsCloud)"
    }
}
