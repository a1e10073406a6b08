/*
 * Wraps a single device identifier and converts it to and from JSON. It uses the shared Moshi
 * instance and the adapter generated from the annotation.
 */
package dramero.world.android.network.datakt

import app.core.MoshiProvider
import com.squareup.moshi.JsonClass as JsonSerializable
import java.io.IOException
import kotlin.jvm.Throws
import kotlin.jvm.JvmStatic

@JsonSerializable(generateAdapter = true)
class SignOutData(

    var deviceIdentifier: String? = null

) {

    fun toJson(): String =
        MoshiProvider.moshi.adapter(SignOutData::class.java)
            .toJson(this)

    companion object {

        // Null input yields null without parsing. @Throws exposes Moshi's IOException to Java
        // callers.
        @JvmStatic
        @Throws(IOException::class)
        fun fromJson(
            json: String?
        ): SignOutData? =
            json?.let {

                MoshiProvider.moshi.adapter(SignOutData::class.java)
                    .fromJson(it)

            }

    }

}
