package app.core

import dramero.world.android.network.datakt.ChannelDetailEnvelope
import dramero.world.android.network.datakt.CommunityAuthorDetailEnvelope
import dramero.world.android.network.datakt.CommunityCharacterDetailEnvelop
import dramero.world.android.network.datakt.CommunityCharactersEnvelope
import dramero.world.android.network.datakt.CommunityExploreEnvelope
import dramero.world.android.network.datakt.ExploreBannerEnvelope
import dramero.world.android.network.datakt.CommunityFeedCounterEnvelop
import dramero.world.android.network.datakt.CommunityFollowEnvelope
import dramero.world.android.network.datakt.CommunityFollowFeedEnvelope
import dramero.world.android.network.datakt.CommunityFollowingListEnvelope
import dramero.world.android.network.datakt.NotificationCenterData
import dramero.world.android.network.datakt.UgcCreateCharacterEnvelop
import dramero.world.android.network.datakt.UgcDraftData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The community endpoints that ApiHolder hands out (channels, creators, follows, feeds,
 * notifications) and the creation of a UGC character; the whole path is given by the caller.
 */
interface CommunityApi {
    /** /v1/ugc/channel/{id}?offset&limit&type */
    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun buildRequest(@Url path: String): Call<ChannelDetailEnvelope>

    /** /v1/users/{uid}/characters/like and /v1/users/{uid}/characters/ugc, ?offset&limit */
    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun createRequest(@Url url: String): Call<CommunityCharactersEnvelope>

    /** /v1/characters/{id}/detail */
    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun get(@Url url: String): Call<CommunityCharacterDetailEnvelop>

    /** /v1/relationship/{id}/follow */
    @POST
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun follow(@Url url: String): Call<CommunityFollowEnvelope>

    /** /v1/relationship/{id}/unfollow */
    @POST
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun build(@Url url: String): Call<CommunityFollowEnvelope>

    /** /v1/users/{uid}/following and /v1/users/{uid}/followers, ?offset&limit */
    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun create(@Url url: String): Call<CommunityFollowingListEnvelope>

    /** /v1/users/{publicId}: a creator's profile */
    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun author(@Url url: String): Call<CommunityAuthorDetailEnvelope>

    /** /v1/ugc/explore: the explore channels with their first characters */
    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun explore(@Url url: String): Call<CommunityExploreEnvelope>

    /** /v1/ugc/banners */
    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun banners(@Url url: String): Call<ExploreBannerEnvelope>

    /** /v1/feeds?from_feed_id&limit */
    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun feeds(@Url url: String): Call<CommunityFollowFeedEnvelope>

    /** /v1/feeds/unreadCounter */
    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun feedCounter(@Url url: String): Call<CommunityFeedCounterEnvelop>

    /** /v1/notifications?from_id&limit */
    @GET
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun notifications(@Url url: String): Call<NotificationCenterData>

    /** POST /v1/ugc/characters with the draft */
    @POST
    @Headers("Base-Url:://core.", "Authorization:auth")
    fun build(@Url url: String, @Body draft: UgcDraftData): Call<UgcCreateCharacterEnvelop>
}
