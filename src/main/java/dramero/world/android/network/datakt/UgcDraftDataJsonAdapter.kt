/*
 * Converts UgcDraftData to and from a JSON object with 24 named fields using Moshi. fromJson
 * matches each key against a fixed option table and reads the value with one of four delegate
 * adapters built once in the constructor. It clears one bit in a mask for each field seen. If
 * every field was present it calls the ordinary constructor; otherwise it finds and caches the
 * synthetic defaults constructor by reflection and passes the mask so absent fields take their
 * Kotlin defaults. toJson writes the same 24 names in the same order.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only during construction to fetch the four delegate adapters, so all
 * adapter lookups happen once per adapter instance rather than per parse.
 */
class UgcDraftDataJsonAdapter(moshi: Moshi) : JsonAdapter<UgcDraftData>() {
    
    /**
     * A name's position here is the index selectName returns, and it picks both the when branch
     * and the mask bit (index i clears bit i+1). Inserting or reordering a name therefore means
     * shifting every branch and bit that follows.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "taskId", "taskPrompt", "gender", "imagePrompt",
        "imagePromptStatus", "referenceImage", "imageStyle", "referenceFace", "referencePose", "avatarSmall",
        "avatar", "nickname", "nameStatus", "systemPrompt", "systemPromptStatus", "introPrompt", "introPromptStatus",
        "greetingPrompt", "greetingPromptStatus", "accessMode", "job", "jobStatus", "playTags", "step"
    )

    /**
     * The third argument only labels the adapter in Moshi error messages; this one instance is
     * shared by every nullable string field, not just taskId.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "taskId")
    
    /**
     * Used for the six status fields whose properties are non-null; fromJson pairs each use with
     * an explicit null check.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "imagePromptStatus")
    
    /**
     * Needs the primitive boolean class; referenceFace and referencePose share this adapter.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "referenceFace")
    
    /**
     * Builds the type java.util.List<PlayTag>, so each element is handled by whatever adapter
     * Moshi resolves for PlayTag.
     */
    private val nullableMutableListOfPlayTagAdapter = moshi.adapter<List<PlayTag>?>(
        Types.newParameterizedType(MutableList::class.java, PlayTag::class.java), emptySet(), "playTags")

    /**
     * Read and written without locking. If two threads miss at once, each performs the reflective
     * lookup and the later write replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<UgcDraftData>? = null

    override fun fromJson(reader: JsonReader): UgcDraftData {
        var taskId: String? = null
        var taskPrompt: String? = null
        var gender: String? = null
        var imagePrompt: String? = null
        var imagePromptStatus: String? = null
        var referenceImage: String? = null
        var imageStyle: String? = null
        // The false start values only satisfy the type: when the key is missing, the mask bit
        // stays set and the data class default is used instead of this false.
        var referenceFace: Boolean? = false
        var referencePose: Boolean? = false
        var avatarSmall: String? = null
        var avatar: String? = null
        var nickname: String? = null
        var nameStatus: String? = null
        var systemPrompt: String? = null
        var systemPromptStatus: String? = null
        var introPrompt: String? = null
        var introPromptStatus: String? = null
        var greetingPrompt: String? = null
        var greetingPromptStatus: String? = null
        var accessMode: String? = null
        var job: String? = null
        var jobStatus: String? = null
        var playTags: List<PlayTag>? = null
        var step: String? = null
        
        // All bits start set, each field seen clears bit index+1 (taskId clears 0x2, step clears
        // 0x1000000), and bit 0 is never cleared. Example: a body holding only taskId and step
        // leaves mask0 == -1 & ~0x2 & ~0x1000000, which fails the check below and takes the
        // reflective path.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in the table, so both name and value are skipped and unknown
            // keys do not stop parsing. A repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    taskId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                1 -> {
                    taskPrompt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                2 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                3 -> {
                    imagePrompt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                4 -> {
                    // An explicit JSON null here throws a JsonDataException naming the field and
                    // reader path, while a missing key is left to the default. The same rule
                    // applies to every stringAdapter field below.
                    imagePromptStatus = stringAdapter.fromJson(reader) 
                                       ?: throw Util.unexpectedNull("imagePromptStatus", "imagePromptStatus", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                5 -> {
                    referenceImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                6 -> {
                    imageStyle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                7 -> {
                    // Same null rule as the status fields: true or false is accepted, and a JSON
                    // null throws.
                    referenceFace = booleanAdapter.fromJson(reader) 
                                   ?: throw Util.unexpectedNull("referenceFace", "referenceFace", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                8 -> {
                    referencePose = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("referencePose", "referencePose", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                9 -> {
                    avatarSmall = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                10 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                11 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                12 -> {
                    nameStatus = stringAdapter.fromJson(reader) 
                                ?: throw Util.unexpectedNull("nameStatus", "nameStatus", reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                13 -> {
                    systemPrompt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                14 -> {
                    systemPromptStatus = stringAdapter.fromJson(reader) 
                                        ?: throw Util.unexpectedNull("systemPromptStatus", "systemPromptStatus", reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                15 -> {
                    introPrompt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                16 -> {
                    introPromptStatus = stringAdapter.fromJson(reader)
                                       ?: throw Util.unexpectedNull("introPromptStatus", "introPromptStatus", reader)
                    mask0 = mask0 and 0x20000.inv()
                }

                17 -> {
                    greetingPrompt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }

                18 -> {
                    greetingPromptStatus = stringAdapter.fromJson(reader) 
                                         ?: throw Util.unexpectedNull("greetingPromptStatus", "greetingPromptStatus", reader)
                    mask0 = mask0 and 0x80000.inv()
                }

                19 -> {
                    accessMode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }

                20 -> {
                    job = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }

                21 -> {
                    jobStatus = stringAdapter.fromJson(reader) 
                                ?: throw Util.unexpectedNull("jobStatus", "jobStatus", reader)
                    mask0 = mask0 and 0x400000.inv()
                }

                22 -> {
                    playTags = nullableMutableListOfPlayTagAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }

                23 -> {
                    step = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
            }
        }
        reader.endObject()
        // 0x1fffffe has bits 1 through 24 set, so its inverse matches only when all 24 fields were
        // read. In that case every non-null local was assigned a non-null value, so the casts and
        // !! below cannot fail.
        return if (mask0 == 0x1fffffe.inv()) {
            // Named arguments leave the leading Long parameter to its Kotlin default, matching the
            // bit 0 that the reflective path always keeps set.
            UgcDraftData(
                taskId = taskId, taskPrompt = taskPrompt, gender = gender, imagePrompt = imagePrompt,
                imagePromptStatus = imagePromptStatus as String,
                referenceImage = referenceImage, imageStyle = imageStyle,
                referenceFace = referenceFace!!, referencePose = referencePose!!,
                avatarSmall = avatarSmall, avatar = avatar, nickname = nickname,
                nameStatus = nameStatus as String, systemPrompt = systemPrompt,
                systemPromptStatus = systemPromptStatus as String, introPrompt = introPrompt,
                introPromptStatus = introPromptStatus as String, greetingPrompt = greetingPrompt,
                greetingPromptStatus = greetingPromptStatus as String, accessMode = accessMode, job = job,
                jobStatus = jobStatus as String, playTags = playTags, step = step
            )
        } else {
            // Some fields were absent: go through the synthetic constructor that applies the defaults
            val localConstructor: Constructor<UgcDraftData> = this.constructorRef
                ?: UgcDraftData::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java,
                    MutableList::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the declared parameter types. The leading 0L fills the Long slot
            // whose mask bit 0 is always set, so that parameter takes its default. mask0 marks
            // each absent field for defaulting, and the trailing null fills the
            // DefaultConstructorMarker slot.
            localConstructor.newInstance(
                0L, taskId, taskPrompt, gender, imagePrompt, imagePromptStatus,
                referenceImage, imageStyle, referenceFace, referencePose,
                avatarSmall, avatar, nickname, nameStatus, systemPrompt,
                systemPromptStatus, introPrompt, introPromptStatus, greetingPrompt,
                greetingPromptStatus, accessMode, job, jobStatus, playTags, step,
                mask0, null
            )
        }
    }

    /**
     * Writes every property under its JSON name in option-table order, including null ones. Under
     * Moshi's default writer settings a name followed by a null value is dropped, so null nullable
     * fields are left out unless serializeNulls is enabled.
     */
    override fun toJson(writer: JsonWriter, value: UgcDraftData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("taskId")
        nullableStringAdapter.toJson(writer, value.taskId)
        writer.name("taskPrompt")
        nullableStringAdapter.toJson(writer, value.taskPrompt)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)
        writer.name("imagePrompt")
        nullableStringAdapter.toJson(writer, value.imagePrompt)
        writer.name("imagePromptStatus")
        // Status fields go through the non-null adapter, matching the null rejection applied when
        // reading them.
        stringAdapter.toJson(writer, value.imagePromptStatus)
        writer.name("referenceImage")
        nullableStringAdapter.toJson(writer, value.referenceImage)
        writer.name("imageStyle")
        nullableStringAdapter.toJson(writer, value.imageStyle)
        writer.name("referenceFace")
        booleanAdapter.toJson(writer, value.referenceFace)
        writer.name("referencePose")
        booleanAdapter.toJson(writer, value.referencePose)
        writer.name("avatarSmall")
        nullableStringAdapter.toJson(writer, value.avatarSmall)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value.avatar)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value.nickname)
        writer.name("nameStatus")
        stringAdapter.toJson(writer, value.nameStatus)
        writer.name("systemPrompt")
        nullableStringAdapter.toJson(writer, value.systemPrompt)
        writer.name("systemPromptStatus")
        stringAdapter.toJson(writer, value.systemPromptStatus)
        writer.name("introPrompt")
        nullableStringAdapter.toJson(writer, value.introPrompt)
        writer.name("introPromptStatus")
        stringAdapter.toJson(writer, value.introPromptStatus)
        writer.name("greetingPrompt")
        nullableStringAdapter.toJson(writer, value.greetingPrompt)
        writer.name("greetingPromptStatus")
        stringAdapter.toJson(writer, value.greetingPromptStatus)
        writer.name("accessMode")
        nullableStringAdapter.toJson(writer, value.accessMode)
        writer.name("job")
        nullableStringAdapter.toJson(writer, value.job)
        writer.name("jobStatus")
        stringAdapter.toJson(writer, value.jobStatus)
        writer.name("playTags")
        // A null list is written as null; otherwise each PlayTag is written by the element adapter
        // Moshi resolved for it.
        nullableMutableListOfPlayTagAdapter.toJson(writer, value.playTags)
        writer.name("step")
        nullableStringAdapter.toJson(writer, value.step)
        writer.endObject()
    }

    /**
     * Only identifies the adapter in logs and debugging output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(UgcDraftData)"
    }
}
