/*
 * Reads and writes CharactersData JSON for Moshi by handing each field to an adapter for its type.
 * fromJson accepts keys in any order and records in a bitmask which of the five fields appeared.
 * When all five appear it calls the normal constructor. Otherwise it passes the mask to Kotlin's
 * synthetic default-argument constructor, which is looked up once by reflection and then cached.
 * toJson writes all five keys in declaration order.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CharactersDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CharactersData>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches 0 to 4
     * must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "characters", "remainingSwipeQuota", "remainingSwipeRewardAdQuota", "matched", "resourcePack"
    )

    /**
     * The last argument only names the property in error messages.
     */
    private val nullableMutableListOfCharacterAdapter: JsonAdapter<List<Character>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Character::class.java
            ), emptySet(), "characters"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "remainingSwipeQuota"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "matched"
    )

    private val nullableChatBotIntimacyResourcePackAdapter: JsonAdapter<ChatBotIntimacyResourcePack?> =
        moshi.adapter(
            ChatBotIntimacyResourcePack::class.java, emptySet(), "resourcePack"
        )

    @Volatile
    private var constructorRef: Constructor<CharactersData>? = null

    override fun fromJson(reader: JsonReader): CharactersData {
        var characters: List<Character>? = null
        // These starting values are only placeholders: a missing field keeps its mask bit set, and
        // the data class default is used instead.
        var remainingSwipeQuota: Int? = 0
        var remainingSwipeRewardAdQuota: Int? = 0
        var matched: Boolean? = false
        var resourcePack: ChatBotIntimacyResourcePack? = null
        // All bits start set, and each field read clears its own bit, so a bit still set means
        // that key was missing.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // value must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    characters = nullableMutableListOfCharacterAdapter.fromJson(reader)
                    // The bit clears even for an explicit JSON null, so the parsed null is used
                    // rather than the default.
                    mask = mask and 0x0001.inv()
                }

                1 -> {
                    remainingSwipeQuota = intAdapter.fromJson(reader)
                    // A null here is rejected with a JsonDataException that names the property and
                    // the reader path, because the property is a non-null Int.
                    if (remainingSwipeQuota == null) {
                        throw Util.unexpectedNull(
                            "remainingSwipeQuota",
                            "remainingSwipeQuota",
                            reader
                        )
                    }

                    mask = mask and 0x0002.inv()
                }

                2 -> {
                    remainingSwipeRewardAdQuota =
                        intAdapter.fromJson(reader)
                    if (remainingSwipeRewardAdQuota == null) {
                        throw Util.unexpectedNull(
                            "remainingSwipeRewardAdQuota",
                            "remainingSwipeRewardAdQuota",
                            reader
                        )
                    }

                    mask = mask and 0x0004.inv()
                }

                3 -> {
                    matched = booleanAdapter.fromJson(reader)
                    if (matched == null) {
                        throw Util.unexpectedNull("matched", "matched", reader)
                    }

                    mask = mask and 0x0008.inv()
                }

                4 -> {
                    resourcePack =
                        nullableChatBotIntimacyResourcePackAdapter.fromJson(reader)
                    mask = mask and 0x0010.inv()
                }
            }
        }

        reader.endObject()

        // With all five keys present, -1 has bits 0 to 4 cleared, which gives 0xffffffe0, and the
        // plain constructor runs. If only characters and matched arrive, mask is 0xfffffff6, with
        // bits 1, 2 and 4 still set, so the branch below gives both quotas 0 and resourcePack
        // null.
        if (mask == 0xffffffe0.toInt()) {
            return CharactersData(
                characters, remainingSwipeQuota!!, remainingSwipeRewardAdQuota!!, matched!!, resourcePack
            )
        } else {
            // The extra Int slot carries the mask and the marker type fills the trailing slot of
            // Kotlin's synthetic constructor; two threads may both do the lookup and store it.
            val constructor = constructorRef ?: run {
                @Suppress("UNCHECKED_CAST")
                val constructor = CharactersData::class.java.getDeclaredConstructor(
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    ChatBotIntimacyResourcePack::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = constructor
                constructor
            }!!
            // The trailing null fills the marker slot, and values passed for masked fields are
            // replaced by their defaults.
            return constructor.newInstance(
                characters, remainingSwipeQuota, remainingSwipeRewardAdQuota, matched, resourcePack, mask, null
            )
        }
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(CharactersData)"
    }

    override fun toJson(writer: JsonWriter, value: CharactersData?) {
        if (value == null) {
            // A null value is refused rather than written; callers who need JSON null must wrap
            // the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, each value through the same adapter used for reading.
        writer.beginObject()
        writer.name("characters")
        nullableMutableListOfCharacterAdapter.toJson(writer, value.characters)
        writer.name("remainingSwipeQuota")
        intAdapter.toJson(writer, value.remainingSwipeQuota)
        writer.name("remainingSwipeRewardAdQuota")
        intAdapter.toJson(writer, value.remainingSwipeRewardAdQuota)
        writer.name("matched")
        booleanAdapter.toJson(writer, value.matched)
        writer.name("resourcePack")
        nullableChatBotIntimacyResourcePackAdapter.toJson(writer, value.resourcePack)
        writer.endObject()
    }
}
