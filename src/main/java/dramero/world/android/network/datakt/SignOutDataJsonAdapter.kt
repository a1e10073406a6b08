/*
 * Reads and writes SignOutData as a JSON object with the single key deviceIdentifier, using a
 * nullable String adapter from Moshi for its value. fromJson records in a bit mask whether that
 * key appeared. When the key is missing, the class default applies through the synthetic defaults
 * constructor, which is looked up once and then kept in constructorRef.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonAdapter as iz1
import com.squareup.moshi.JsonReader as yz1
import com.squareup.moshi.JsonWriter as j02
import com.squareup.moshi.Moshi as tp2
import com.squareup.moshi.internal.Util as to4
import java.lang.reflect.Constructor

/**
 * JSON adapter for [SignOutData].
 */
class SignOutDataJsonAdapter(
    moshi: tp2
) : iz1<SignOutData>() {

    /**
     * selectName returns index 0 for deviceIdentifier, so the when branch in fromJson must follow
     * this order.
     */
    private val options: yz1.Options = yz1.Options.of("deviceIdentifier")

    private val nullableStringAdapter: iz1<String?> =
        moshi.adapter(String::class.java, emptySet(), "deviceIdentifier")

    /**
     * Volatile so a constructor cached by one thread is visible to others; if two threads race,
     * the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<SignOutData>? = null

    override fun fromJson(reader: yz1): SignOutData {
        reader.beginObject()

        var deviceIdentifier: String? = null
        // With every bit set, no defaulted parameter has been supplied yet; bit 0 stands for
        // deviceIdentifier.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceIdentifier = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2, which marks the key as present even when
                    // its JSON value was null.
                    mask = mask and 0b11111111111111111111111111111110.toInt()
                }

                -1 -> {
                    // If we find an unrecognized property, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"deviceIdentifier":null} ends with -2 and takes the direct call with null,
        // while {} keeps -1 and goes to the defaults constructor.
        return if (mask == -2) {
            // All parameters with defaults are set, invoke the constructor directly
            SignOutData(
                deviceIdentifier = deviceIdentifier
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<SignOutData> =
                this.constructorRef ?: SignOutData::class.java.getDeclaredConstructor(
                    String::class.java,  // deviceIdentifier
                    Int::class.javaPrimitiveType, // defaults mask
                    to4.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(deviceIdentifier, mask, /* constructor marker = */null)
        }
    }

    override fun toJson(writer: j02, value: SignOutData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceIdentifier")
        nullableStringAdapter.toJson(writer, value.deviceIdentifier)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SignOutData)"
}
