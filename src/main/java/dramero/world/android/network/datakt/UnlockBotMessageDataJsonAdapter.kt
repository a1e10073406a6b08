/*
 * Converts between JSON and UnlockBotMessageData for Moshi. fromJson walks the object once. It
 * matches keys against options, skips unknown keys and rejects explicit nulls, while a bit mask
 * records which defaulted string fields were present. If both were present it calls the normal
 * constructor; otherwise it calls a cached synthetic constructor that fills the missing fields
 * from their Kotlin defaults. toJson always writes all three fields in a fixed order.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UnlockBotMessageDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnlockBotMessageData>() {
    /**
     * The index of each name here (0, 1, 2) is what selectName returns and what the when branches
     * in fromJson match on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("actualConsumeType", "consumeToken", "messageId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "actualConsumeType")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "messageId")

    @Volatile
    private var constructorRef: Constructor<UnlockBotMessageData>? = null

    override fun fromJson(reader: JsonReader): UnlockBotMessageData {
        var stringableValue: String? = null
        var stringableValueStringable: String? = null
        var longableValue: Long? = null
        // All bits start set, and each defaulted field that is present clears its bit; a bit still
        // set tells the synthetic constructor to use that field's default. messageId has no
        // default, so it has no bit.
        var mask = -1
        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // Keys not in options are dropped along with their values, so extra fields
                        // in the payload don't fail parsing.
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        stringableValue = stringAdapter.fromJson(this)
                        if (stringableValue == null) {
                            // A JSON null for a non-null field is an error, not a request for the
                            // default.
                            throw Util.unexpectedNull(
                                "actualConsumeType",
                                "actualConsumeType",
                                this
                            )
                        }
                        mask = mask and 0x00000001.inv()
                    }
                    1 -> {
                        stringableValueStringable = stringAdapter.fromJson(this)
                        if (stringableValueStringable == null) {
                            throw Util.unexpectedNull(
                                "consumeToken",
                                "consumeToken",
                                this
                            )
                        }
                        mask = mask and 0x00000002.inv()
                    }
                    2 -> {
                        longableValue = longAdapter.fromJson(this)
                        if (longableValue == null) {
                            throw Util.unexpectedNull("messageId", "messageId", this)
                        }
                    }
                }
            }
            endObject()
        }
        // Both defaulted fields were read, so the primary constructor can be used directly
        return if (mask == 0xfffffffc.toInt()) {
            UnlockBotMessageData(
                actualConsumeType = stringableValue!!,
                consumeToken = stringableValueStringable!!,
                messageId = longableValue ?: throw Util.missingProperty("messageId", "messageId", reader)
            )
        } else {
            // For example, {"consumeToken":"t","messageId":5} leaves mask at -3 with bit 0 set, so
            // actualConsumeType comes out as its empty-string default.
            val localConstructor: Constructor<UnlockBotMessageData> =
                this.constructorRef ?: UnlockBotMessageData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply {
                    this@UnlockBotMessageDataJsonAdapter.constructorRef = this
                }
            // The arguments follow the synthetic signature: the three fields, then the mask, then
            // null for the marker. A null value whose bit is set is replaced by the default.
            localConstructor.newInstance(
                stringableValue,
                stringableValueStringable,
                longableValue ?: throw Util.missingProperty("messageId", "messageId", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UnlockBotMessageData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("actualConsumeType")
            stringAdapter.toJson(this, value.actualConsumeType)
            name("consumeToken")
            stringAdapter.toJson(this, value.consumeToken)
            name("messageId")
            longAdapter.toJson(this, value.messageId)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(UnlockBotMessageData)"
}
