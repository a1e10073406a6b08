/*
 * Exposes the UGC and audit endpoints as LiveData whose calls run on the IO dispatcher and wrap
 * the response data in Result.success. It also keeps a local draft through an optional listener.
 * fetchCharacters refreshes the remaining quota counter from each response. All calls share one
 * ApiCaller and one lazily created UgcService held in the companion object.
 */
package app.core

import androidx.lifecycle.LiveData
import java.util.concurrent.atomic.AtomicInteger
import kotlin.Result
import dramero.world.android.network.ApiCaller
import dramero.world.android.network.datakt.AuditContentData
import dramero.world.android.network.datakt.AuditRequest
import dramero.world.android.network.datakt.ChatBotSelfUgcCharactersData
import dramero.world.android.network.datakt.UgcDraftData

class UgcRepository {

    var remaining: AtomicInteger = AtomicInteger(0)
    var listener: JsonPreference? = null

    // UGC API — fetch the user's own characters and the remaining quota
    fun fetchCharacters(): LiveData<Result<ChatBotSelfUgcCharactersData?>> = LiveDataBuilder.build(IoDispatcher2.io) {
        val response = apiCaller.executeCall(
            requestBuilder.get("/v1/ugc/characters")
        )
        // When the response has no data, the previous counter is kept.
        response.data?.let { data ->
            remaining = AtomicInteger(data.remaining)
        }
        // Wrapped in success even when data is null, so observers must handle a null payload.
        Result.success(response.data)
    }

    fun selfCharacters() = fetchCharacters()

    /**
     * A null draft clears the stored one and a non-null draft is saved. When no listener is set,
     * nothing happens.
     */
    fun saveDraft(data: UgcDraftData?) {
        if (data == null) {
            listener?.clear()
        }
        if (data != null) {
            data.toJson()
        }
        if (data != null) {
            listener?.save(data)
        }
    }
    // Audit API — content moderation for image
    fun auditImage(content: String): LiveData<Result<AuditContentData?>> = LiveDataBuilder.build(IoDispatcher2.io) {
        val response = apiCaller.executeCall(
            requestBuilder.post("/v1/audit/image",
                AuditRequest(content)
            )
        )
        Result.success(response.data)
    }

    // Audit API — content moderation for text
    fun auditText(content: String, type: String?): LiveData<Result<AuditContentData?>> = LiveDataBuilder.build(IoDispatcher2.io) {
        val response = apiCaller.executeCall(
            requestBuilder.postJson("/v1/audit/text",
                AuditRequest(content, type)
            )
        )
        Result.success(response.data)
    }

    /** The API caller and the UGC service, under the names that the call sites use. */
    companion object {
        @JvmField
        val apiCaller = ApiCaller()
        val apiExecutor: ApiCaller get() = apiCaller

        @JvmStatic
        val requestBuilder: UgcService by lazy { RetrofitServiceFactory.create(UgcService::class.java) }
        val ugcService: UgcService get() = requestBuilder
    }
}
