/*
 * Reads and writes LoginAuthData as a JSON object with seven fixed names, handing each value to a
 * Moshi adapter chosen for its type. While reading, fromJson clears one bit of a mask per name it
 * meets. If all seven appeared it calls the primary constructor; otherwise it calls Kotlin's
 * synthetic default-arguments constructor, so absent fields keep their declared defaults. toJson
 * writes the seven names in a fixed order.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginAuthDataJsonAdapter(moshi: Moshi): JsonAdapter<LoginAuthData>() {

    /**
     * The index of each name here is the branch number in fromJson and its mask bit (index n
     * clears bit 1 shl n), so adding a field means changing all three.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accessToken", "deviceIdentifier", "expireAfter", "user",
        "encryptData", "sessionId", "relay")
    /**
     * One nullable String adapter serves all four String? fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java,emptySet(), "accessToken")
    /**
     * javaObjectType gives the boxed Long, so JSON null maps to a null expireAfter.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "expireAfter")
    private val nullableAuthUserAdapter: JsonAdapter<AuthUser?> =
        moshi.adapter(AuthUser::class.java, emptySet(), "user")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "relay")

    @Volatile
    private var constructorRef: Constructor<LoginAuthData>? = null

    override fun fromJson(reader: JsonReader): LoginAuthData {
        var result: LoginAuthData? = null
        var accessToken: String? = null
        var deviceIdentifier: String? = null
        var expireAfter: Long? = null
        var user: AuthUser? = null
        var encryptData: String? = null
        var sessionId: String? = null
        // Starts at the declared default, so the default-constructor call always has a Boolean to
        // pass even when "relay" is absent.
        var relay: Boolean? = false
        // All bits start set, meaning "absent"; each field read clears its own bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index into options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed to keep the reader in step.
                    reader.skipValue()
                }
                0 -> {
                    accessToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    deviceIdentifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    expireAfter = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    user = nullableAuthUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    encryptData = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    sessionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    relay = booleanAdapter.fromJson(reader)
                    if (relay == null) {
                        throw Util.unexpectedNull("relay", "relay", reader)
                    }
                    mask0 = mask0 and 0x40.inv()
                }
                else -> {}
            }
        }
        reader.endObject()
        // 0x7F.inv() is every bit except the low seven, so this holds only when all seven names
        // were read. With only accessToken and relay present, mask0 is 0x41.inv() and the else
        // branch runs.
        if (mask0 == 0x7F.inv()) {
            // All parameters present, we can call the constructor directly
            result = LoginAuthData(accessToken, deviceIdentifier, expireAfter,
                user, encryptData, sessionId, relay!!)
        } else {
            // Some parameters are absent, we need to find the matching constructor
            var constructor = constructorRef
            if (constructor == null) {
                // Parameter order is the seven field types, then the int mask whose set bits tell
                // the constructor to use that parameter's default, then the
                // DefaultConstructorMarker.
                constructor = LoginAuthData::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Long::class.javaObjectType,
                    AuthUser::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = constructor
            }
            // Call the found matching constructor
            result = constructor.newInstance(
                accessToken, deviceIdentifier, expireAfter,
                user, encryptData, sessionId, relay, mask0, null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, data: LoginAuthData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        nullableStringAdapter.toJson(writer, data.accessToken)
        writer.name("deviceIdentifier")
        nullableStringAdapter.toJson(writer, data.deviceIdentifier)
        writer.name("expireAfter")
        nullableLongAdapter.toJson(writer, data.expireAfter)
        writer.name("user")
        nullableAuthUserAdapter.toJson(writer, data.user)
        writer.name("encryptData")
        nullableStringAdapter.toJson(writer, data.encryptData)
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, data.sessionId)
        writer.name("relay")
        booleanAdapter.toJson(writer, data.relay)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginAuthData)"
}
