/*
 * Image generation task from JSON; taskId and prompt default to empty strings, and status defaults
 * to null.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateImageData(
    val taskId: String? = "",
    val prompt: String? = "",
    val status: String? = null,
)
