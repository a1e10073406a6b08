/*
 * Converts AuthUser to and from JSON using three delegate adapters taken from the given Moshi: one
 * for every String property, one for the Boolean formal and one for UserStatsData. fromJson reads
 * keys in any order and skips unknown ones. It tracks which of the ten properties appeared in a
 * bitmask, which decides whether the primary or the default-filling constructor builds the result.
 * toJson emits the ten names in declaration order, each followed by its delegate's output.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [AuthUser].
 */
@Suppress("DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER", "ClassName", "REDUNDANT_PROJECTION",
    "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "UnusedImport", "DefaultLocale", "RemoveRedundantQualifierName")
class AuthUserJsonAdapter(moshi: Moshi) : JsonAdapter<AuthUser>() {
    /**
     * selectName returns the index in this list, so branches 0 to 9 in fromJson depend on this
     * order. The order matches the constructor's parameters and the mask bits 0x1 through 0x200.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nickname", "avatar", "userId",
        "countryCode", "mobileNumber", "lookingForGender", "status", "formal", "publicId",
        "userStats")

    /**
     * One adapter serves all seven String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "nickname")

    /**
     * This adapter can yield a null Boolean, but fromJson rejects a JSON null for formal rather
     * than storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "formal")

    private val nullableUserStatsDataAdapter: JsonAdapter<UserStatsData?> =
        moshi.adapter<UserStatsData?>(UserStatsData::class.java, emptySet(), "userStats")

    /**
     * Cached the first time the default-filling path runs. Concurrent first calls may each look it
     * up, which is harmless because they find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AuthUser>? = null

    override fun fromJson(reader: JsonReader): AuthUser {
        // A set bit marks a property that was absent and takes its default value.
        var mask0 = -1
        var nickname: String? = null
        var avatar: String? = null
        var userId: String? = null
        var countryCode: String? = null
        var mobileNumber: String? = null
        var lookingForGender: String? = null
        var status: String? = null
        // This is only a placeholder. When "formal" is absent, its mask bit stays set and the
        // constructor substitutes the declared default, which is also false.
        var formal: Boolean? = false
        // Null here is not the final value when the key is absent, because the class default for
        // publicId is an empty string.
        var publicId: String? = null
        var userStats: UserStatsData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    // OR-ing 0x1 changes nothing, since 0x2.inv() already has bit 0 set. Each
                    // branch clears just its own bit.
                    mask0 = mask0 and (0x1 or 0x2.inv())
                }
                2 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1 or 0x4.inv())
                }
                3 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1 or 0x8.inv())
                }
                4 -> {
                    mobileNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1 or 0x10.inv())
                }
                5 -> {
                    lookingForGender = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1 or 0x20.inv())
                }
                6 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1 or 0x40.inv())
                }
                7 -> {
                    // A "formal" key that is present but null throws an exception naming the
                    // field, instead of falling back to false.
                    formal = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formal", "formal", reader)
                    mask0 = mask0 and (0x1 or 0x80.inv())
                }
                8 -> {
                    publicId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1 or 0x100.inv())
                }
                9 -> {
                    userStats = nullableUserStatsDataAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1 or 0x200.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all ten keys present, bits 0 through 9 of -1 are cleared, giving 0xfffffc00. No
        // default is needed, so the public constructor is called directly.
        if (mask0 == 0xfffffc00.toInt()) {
            return AuthUser(
                nickname = nickname,
                avatar = avatar,
                userId = userId,
                countryCode = countryCode,
                mobileNumber = mobileNumber,
                lookingForGender = lookingForGender,
                status = status,
                formal = formal!!,
                publicId = publicId,
                userStats = userStats
                    )
        }
        // Some properties were absent: use the synthetic constructor that fills in defaults.
        val localConstructor: Constructor<AuthUser> = this.constructorRef ?:
                AuthUser::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, UserStatsData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For example, a body lacking only "publicId" leaves bit 8 (0x100) set, so mask0 is
        // 0xfffffd00. The built user then gets publicId "" rather than the null local. The final
        // null fills the marker parameter that identifies this constructor.
        return localConstructor.newInstance(
            nickname,
            avatar,
            userId,
            countryCode,
            mobileNumber,
            lookingForGender,
            status,
            formal,
            publicId,
            userStats,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value_.nickname)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("mobileNumber")
        nullableStringAdapter.toJson(writer, value_.mobileNumber)
        writer.name("lookingForGender")
        nullableStringAdapter.toJson(writer, value_.lookingForGender)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("formal")
        // formal is a non-null Boolean, so this always writes true or false, never null.
        booleanAdapter.toJson(writer, value_.formal)
        writer.name("publicId")
        nullableStringAdapter.toJson(writer, value_.publicId)
        writer.name("userStats")
        nullableUserStatsDataAdapter.toJson(writer, value_.userStats)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AuthUser").append(')')
    }
}
