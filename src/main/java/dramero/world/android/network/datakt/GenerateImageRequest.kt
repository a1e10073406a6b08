/*
 * Holds nullable prompt, style, gender and reference fields; face reference defaults to true, pose
 * reference to false.
 */
package dramero.world.android.network.datakt

data class GenerateImageRequest(
    val gender: String?,
    val imagePrompt: String?,
    val imageStyle: String?,
    val referenceFace: Boolean = true,
    val referencePose: Boolean = false,
    val referenceImage: String?,
    val taskId: String?,
)
