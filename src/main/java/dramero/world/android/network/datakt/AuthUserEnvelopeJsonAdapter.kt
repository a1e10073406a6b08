/*
 * Reads and writes AuthUserEnvelope JSON, passing the meta and data values to adapters taken from
 * the Moshi instance given at construction. fromJson walks the object's keys and records each
 * known one in a bitmask. That mask then decides which constructor builds the result. toJson emits
 * the meta and data names in that fixed order, each followed by its delegate's output.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [AuthUserEnvelope].
 */
@Suppress("DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER", "ClassName", "REDUNDANT_PROJECTION",
    "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "UnusedImport", "DefaultLocale", "RemoveRedundantQualifierName")
class AuthUserEnvelopeJsonAdapter(moshi: Moshi) : JsonAdapter<AuthUserEnvelope>() {
    /**
     * selectName returns the index in this list, so the when branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("meta", "data")

    private val nullableMetaAdapter: JsonAdapter<Meta?> = moshi.adapter<Meta?>(Meta::class.java,
        emptySet(), "meta")

    private val nullableAuthUserAdapter: JsonAdapter<AuthUser?> =
        moshi.adapter<AuthUser?>(AuthUser::class.java, emptySet(), "data")

    /**
     * The reflective constructor is looked up the first time it is needed and then cached. If two
     * threads race, the lookup only runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<AuthUserEnvelope>? = null

    override fun fromJson(reader: JsonReader): AuthUserEnvelope {
        // A set bit marks a property that was absent and takes its default value.
        var mask0 = -1
        var meta: Meta? = null
        var data: AuthUser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    meta = nullableMetaAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    data = nullableAuthUserAdapter.fromJson(reader)
                    // OR-ing 0x1 changes nothing, since 0x2.inv() already has bit 0 set, so only
                    // bit 1 is cleared here.
                    mask0 = mask0 and (0x1 or 0x2.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both keys are seen, -1 with bits 0 and 1 cleared is 0xfffffffc, and the plain
        // constructor is enough.
        if (mask0 == 0xfffffffc.toInt()) {
            return AuthUserEnvelope(
                meta = meta,
                data = data
                    )
        }
        // Some properties were absent: use the synthetic constructor that fills in defaults.
        val localConstructor: Constructor<AuthUserEnvelope> = this.constructorRef ?:
                AuthUserEnvelope::class.java.getDeclaredConstructor(Meta::class.java, AuthUser::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For example, if only "meta" is present, mask0 stays at 0xfffffffe. The set bit 1 makes
        // the constructor use data's default of null. The trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            meta,
            data,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthUserEnvelope?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meta")
        nullableMetaAdapter.toJson(writer, value_.meta)
        writer.name("data")
        nullableAuthUserAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AuthUserEnvelope").append(')')
    }
}
