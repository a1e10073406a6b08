package app.core

import dramero.world.android.network.datakt.AuditContentEnvelop
import dramero.world.android.network.datakt.AuditRequest
import dramero.world.android.network.datakt.ChatBotSelfUgcCharactersEnvelop
import dramero.world.android.network.datakt.ChatBotUgcImagePromptEnvelop
import dramero.world.android.network.datakt.ChatBotUgcTagsEnvelop
import dramero.world.android.network.datakt.GenerateImageEnvelop
import dramero.world.android.network.datakt.GenerateImageRequest
import dramero.world.android.network.datakt.GenerateTaskEnvelop
import dramero.world.android.network.datakt.UgcPromptsRandomEnvelop
import dramero.world.android.network.datakt.UgcPromptsRandomReq
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The UGC endpoints of UgcRepository: the user's own characters, the audit of an image or a text,
 * an image generation task; the whole path is given by the caller.
 */
interface UgcService {
    /** /v1/ugc/characters */
    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun get(@Url url: String): Call<ChatBotSelfUgcCharactersEnvelop>

    /** /v1/audit/image */
    @POST
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun post(@Url url: String, @Body request: AuditRequest): Call<AuditContentEnvelop>

    /** /v1/audit/text */
    @POST
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun postJson(@Url url: String, @Body request: AuditRequest): Call<AuditContentEnvelop>

    /** /v1/ugc/prompt/generate-image?taskId */
    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun queryGenerateImageTask(@Url url: String): Call<GenerateTaskEnvelop>

    /** POST /v1/ugc/prompt/generate-image: starts an image generation task */
    @POST
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun generateImage(@Url url: String, @Body request: GenerateImageRequest): Call<GenerateImageEnvelop>

    /** /v1/ugc/tags: the tag picker's candidates */
    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun tags(@Url url: String): Call<ChatBotUgcTagsEnvelop>

    /** POST /v1/ugc/prompts/random: the AI writer's name, prompts and greeting for a gender */
    @POST
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun randomPrompts(@Url url: String, @Body request: UgcPromptsRandomReq): Call<UgcPromptsRandomEnvelop>

    /** /v1/ugc/prompt/image?gender: an image description for the image page's Random */
    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun imagePrompt(@Url url: String, @Query("gender") gender: String): Call<ChatBotUgcImagePromptEnvelop>
}
