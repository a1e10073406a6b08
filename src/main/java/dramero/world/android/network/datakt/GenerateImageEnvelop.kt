/*
 * Pairs the response Meta with the image task data; each is null when absent.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateImageEnvelop(
    var meta: Meta? = null,
    var data: GenerateImageData? = null,
)
