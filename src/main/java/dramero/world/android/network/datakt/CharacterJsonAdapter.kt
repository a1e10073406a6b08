/*
 * Converts Character values to and from JSON objects using Moshi. The constructor builds one
 * delegate adapter for each distinct field type, plus a name table. fromJson reads the fields in
 * any order and records in a bit mask which ones it saw. If all 26 were seen, it calls the primary
 * constructor; otherwise it calls a reflective defaults constructor and passes that mask. toJson
 * writes all 26 names in a fixed order, and the reflected constructor is cached across calls in a
 * shared field.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CharacterJsonAdapter : JsonAdapter<Character> {

    constructor(moshi: Moshi) : super() {
        // The position of each name here is both the index that selectName returns in fromJson and
        // the mask bit that fromJson clears for that field, so reordering or inserting names would
        // send values to the wrong properties and defaults.
        options = JsonReader.Options.of("id", "nickname", "avatar", "avatarSmall", "age", "job", "playId", "chatBotId", "type", "chatBotEnabled", "playTags", "description", "classId", "createdTime", "updatedTime", "characterStats", "likedByMe", "creator", "publicId", "introPrompt", "greetingPrompt", "gender", "matched", "status", "auditStatus", "userId")
        // A single String? adapter serves every nullable string property; absent or null values
        // simply stay null.
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "id")
        // This adapter is for the primitive int, so age cannot legally be null; fromJson turns a
        // JSON null into an exception.
        intAdapter = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "age")
        booleanAdapter = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "chatBotEnabled")
        // The list is requested as MutableList<PlayTag> but stored as a nullable List, so playTags
        // may be missing, null or an empty list.
        nullableMutableListOfPlayTagAdapter = moshi.adapter(Types.newParameterizedType(MutableList::class.java, PlayTag::class.java), emptySet(), "playTags")
        // This adapter is for non-null strings and is used only by description, auditStatus and
        // userId, whose JSON nulls fail in fromJson.
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "description")
        // This uses the boxed Integer type so that classId can hold null, unlike age.
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "classId")
        longAdapter = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "createdTime")
        nullableCharacterStatsDataAdapter = moshi.adapter(CharacterStatsData::class.java, emptySet(), "characterStats")
        nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "likedByMe")
        nullableCreatorDataAdapter = moshi.adapter(CreatorData::class.java, emptySet(), "creator")
    }

    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>
    private val intAdapter: JsonAdapter<Int>
    private val booleanAdapter: JsonAdapter<Boolean>
    private val nullableMutableListOfPlayTagAdapter: JsonAdapter<List<PlayTag>?>
    private val stringAdapter: JsonAdapter<String>
    private val nullableIntAdapter: JsonAdapter<Int?>
    private val longAdapter: JsonAdapter<Long>
    private val nullableCharacterStatsDataAdapter: JsonAdapter<CharacterStatsData?>
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
    private val nullableCreatorDataAdapter: JsonAdapter<CreatorData?>

    @Volatile
    private var constructorRef: Constructor<Character>? = null

    /**
     * This reads exactly one JSON object; each name in options is decoded by its own adapter, and
     * any other name is skipped.
     */
    override fun fromJson(reader: JsonReader): Character {
        var id: String? = null
        var nickname: String? = null
        var avatar: String? = null
        var avatarSmall: String? = null
        // The primitive properties start at 0 or false instead of null because newInstance unboxes
        // them into primitive parameters; with a mask bit still set, the constructor ignores these
        // placeholders and applies the declared default.
        var age: Int? = 0
        var job: String? = null
        var playId: String? = null
        var chatBotId: String? = null
        var type: String? = null
        var chatBotEnabled: Boolean? = false
        var playTags: List<PlayTag>? = null
        var description: String? = null
        var classId: Int? = null
        var createdTime: Long? = 0L
        var updatedTime: Long? = 0L
        var characterStats: CharacterStatsData? = null
        var likedByMe: Boolean? = null
        var creator: CreatorData? = null
        var publicId: String? = null
        var introPrompt: String? = null
        var greetingPrompt: String? = null
        var gender: String? = null
        var matched: Boolean? = false
        var status: String? = null
        var auditStatus: String? = null
        var userId: String? = null
        // All bits start set, and reading field n clears bit n; for example, reading only id and
        // age gives -1 and ~1 and ~16, which is 0xFFFFFFEE.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's index in options, or -1 for a name that is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are dropped along with their whole value, including nested
                    // objects, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears bit 0, so id ends up null rather than
                    // taking whatever default the class declares.
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    avatarSmall = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // A JSON null for this primitive field throws an exception naming the field
                    // instead of storing null.
                    age = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("age", "age", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    job = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    playId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    chatBotId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    // chatBotEnabled, matched, createdTime and updatedTime follow the same rule as
                    // age: they may be absent, but never null.
                    chatBotEnabled = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("chatBotEnabled", "chatBotEnabled", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    playTags = nullableMutableListOfPlayTagAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    // description is a non-null String, so a JSON null is rejected here even
                    // though a missing description falls back to its default.
                    description = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("description", "description",
                                    reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    // classId accepts null and clears bit 12 either way, so a present null
                    // overrides any default.
                    classId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    createdTime = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("createdTime", "createdTime", reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    updatedTime = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("updatedTime", "updatedTime", reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    characterStats = nullableCharacterStatsDataAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    likedByMe = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                17 -> {
                    creator = nullableCreatorDataAdapter.fromJson(reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                18 -> {
                    publicId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffbffff.toInt()
                }
                19 -> {
                    introPrompt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfff7ffff.toInt()
                }
                20 -> {
                    greetingPrompt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffefffff.toInt()
                }
                21 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffdfffff.toInt()
                }
                22 -> {
                    matched = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("matched", "matched", reader)
                    mask = mask and 0xffbfffff.toInt()
                }
                23 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xff7fffff.toInt()
                }
                24 -> {
                    auditStatus = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("auditStatus", "auditStatus", reader)
                    mask = mask and 0xfeffffff.toInt()
                }
                25 -> {
                    // userId, like auditStatus, must be a non-null string whenever the key is
                    // present.
                    userId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userId", "userId", reader)
                    mask = mask and 0xfdffffff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfc000000 is what remains after all 26 low bits have been cleared; only then was every
        // property supplied, and each !! below holds because non-null fields were checked when
        // read or kept their non-null start values.
        if (mask == 0xfc000000.toInt()) {
            // Every property was present, so the primary constructor can be called directly
            return Character(
                    id = id,
                    nickname = nickname,
                    avatar = avatar,
                    avatarSmall = avatarSmall,
                    age = age!!,
                    job = job,
                    playId = playId,
                    chatBotId = chatBotId,
                    type = type,
                    chatBotEnabled = chatBotEnabled!!,
                    playTags = playTags,
                    description = description!!,
                    classId = classId,
                    createdTime = createdTime!!,
                    updatedTime = updatedTime!!,
                    characterStats = characterStats,
                    likedByMe = likedByMe,
                    creator = creator,
                    publicId = publicId,
                    introPrompt = introPrompt,
                    greetingPrompt = greetingPrompt,
                    gender = gender,
                    matched = matched!!,
                    status = status,
                    auditStatus = auditStatus!!,
                    userId = userId!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor if any argument is absent
            val localConstructor: Constructor<Character> = constructorRef ?: Character::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    MutableList::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    CharacterStatsData::class.java,
                    Boolean::class.javaObjectType,
                    CreatorData::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The reflected constructor takes the 26 property types, an int whose set bits select
            // declared defaults, and a marker parameter filled with null; 26 properties fit in one
            // 32-bit mask, and argument order must match the signature exactly.
            return localConstructor.newInstance(id, nickname, avatar, avatarSmall, age, job, playId, chatBotId, type,
                    chatBotEnabled, playTags, description, classId, createdTime, updatedTime,
                    characterStats, likedByMe, creator, publicId, introPrompt,
                    greetingPrompt, gender, matched, status, auditStatus, userId,
                    mask, /*DefaultConstructorMarker*/null)
        }
    }

    /**
     * This writes a Character as one object holding all 26 names; null values go through writer
     * null handling, so whether they appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Character?) {
        if (value == null) {
            // A null Character is refused outright; callers that need to write null must use a
            // nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value.nickname)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value.avatar)
        writer.name("avatarSmall")
        nullableStringAdapter.toJson(writer, value.avatarSmall)
        writer.name("age")
        // age, chatBotEnabled, createdTime, updatedTime and matched always write a concrete number
        // or boolean, because their properties are non-null primitives.
        intAdapter.toJson(writer, value.age)
        writer.name("job")
        nullableStringAdapter.toJson(writer, value.job)
        writer.name("playId")
        nullableStringAdapter.toJson(writer, value.playId)
        writer.name("chatBotId")
        nullableStringAdapter.toJson(writer, value.chatBotId)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("chatBotEnabled")
        booleanAdapter.toJson(writer, value.chatBotEnabled)
        writer.name("playTags")
        nullableMutableListOfPlayTagAdapter.toJson(writer, value.playTags)
        writer.name("description")
        // description, auditStatus and userId are non-null in Character, so the strict string
        // adapter always receives a value here.
        stringAdapter.toJson(writer, value.description)
        writer.name("classId")
        nullableIntAdapter.toJson(writer, value.classId)
        writer.name("createdTime")
        longAdapter.toJson(writer, value.createdTime)
        writer.name("updatedTime")
        longAdapter.toJson(writer, value.updatedTime)
        writer.name("characterStats")
        nullableCharacterStatsDataAdapter.toJson(writer, value.characterStats)
        writer.name("likedByMe")
        nullableBooleanAdapter.toJson(writer, value.likedByMe)
        writer.name("creator")
        nullableCreatorDataAdapter.toJson(writer, value.creator)
        writer.name("publicId")
        nullableStringAdapter.toJson(writer, value.publicId)
        writer.name("introPrompt")
        nullableStringAdapter.toJson(writer, value.introPrompt)
        writer.name("greetingPrompt")
        nullableStringAdapter.toJson(writer, value.greetingPrompt)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)
        writer.name("matched")
        booleanAdapter.toJson(writer, value.matched)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("auditStatus")
        stringAdapter.toJson(writer, value.auditStatus)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        // Closing the object after userId keeps the written key order the same as the order of
        // names in options.
        writer.endObject()
    }

    /**
     * This fixed label identifies the adapter when Moshi or a debugger prints it.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Character)"
    }

}
