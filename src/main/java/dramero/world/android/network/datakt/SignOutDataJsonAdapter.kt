package dramero.world.android.network.datakt

import app.core.iz1
import app.core.j02
import app.core.to4
import app.core.tp2
import app.core.we
import app.core.yz1
import java.lang.reflect.Constructor

/**
 * JSON adapter for [SignOutData].
 */
class SignOutDataJsonAdapter(
    moshi: tp2
) : iz1<SignOutData>() {

    private val options: yz1.a = yz1.a.a("deviceIdentifier")

    private val nullableStringAdapter: iz1<String?> =
        we.a(moshi, String::class.java, "deviceIdentifier", "adapter(...)")

    /**
     * The defaults constructor is looked up once and cached. Volatile lets other threads see the
     * cached value; threads that race may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<SignOutData>? = null

    override fun fromJson(reader: yz1): SignOutData {
        reader.h()

        var deviceIdentifier: String? = null
        // Every bit starts set. Reading deviceIdentifier clears bit 0, even when the JSON value is
        // null, so a set bit means "use this parameter's default".
        var mask: Int = -1

        while (reader.e0()) {
            when (reader.I0(options)) {
                0 -> {
                    deviceIdentifier = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b11111111111111111111111111111110.toInt()
                }

                -1 -> {
                    // If we find an unrecognized property, skip it
                    reader.K0()
                    reader.L0()
                }
            }
        }
        reader.H()
        // -2 means only bit 0 was cleared: the single parameter was present, so the primary
        // constructor can be called without reflection.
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
                    to4.c
                ).also { this.constructorRef = it }
            localConstructor.newInstance(deviceIdentifier, mask, /* constructor marker = */null)
        }
    }

    override fun toJson(writer: j02, value: SignOutData?) {
        // This adapter rejects a null value instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.h()
        writer.f0("deviceIdentifier")
        nullableStringAdapter.toJson(writer, value.deviceIdentifier)
        writer.Q()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SignOutData)"
}
