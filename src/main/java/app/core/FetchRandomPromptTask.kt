package app.core

import dramero.world.android.network.datakt.ImagePromptData
import kotlinx.coroutines.CoroutineScope

/** The image page's Random: asks the server for an image description that suits the gender. */
class FetchRandomPromptTask(
    private val gender: String,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Result<ImagePromptData?> {
    override suspend fun invoke(scope: CoroutineScope): Result<ImagePromptData?> = Result.success(
        UgcRepository.apiCaller.executeCall(UgcRepository.ugcService.imagePrompt("/v1/ugc/prompt/image", gender)).data
    )
}
