package app.core

import dramero.world.android.network.datakt.UgcDraftData
import kotlinx.coroutines.CoroutineScope

/** Publishes a UGC draft as a new character (POST /v1/ugc/characters); the result holds the created character. */
class UploadDraftBlock(private val draft: UgcDraftData, private val completion: Any?) :
    suspend (CoroutineScope) -> Result<Any?> {
    override suspend fun invoke(scope: CoroutineScope): Result<Any?> = CreateCharacterRequest(draft).execute()
}
