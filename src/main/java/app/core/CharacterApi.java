/*
 * Singleton character client that builds full request URLs itself and hands the resulting Retrofit
 * calls to the inherited executeCall together with a coroutine continuation. The Retrofit
 * implementation of CharacterService is created once in the static initializer. Every endpoint
 * takes its complete target through @Url, so callers decide the path. Only unlock is wired to a
 * method in this class; the other service methods are declared here for direct use.
 */
package app.core;

import kotlin.coroutines.Continuation;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import dramero.world.android.network.ApiCaller;
import dramero.world.android.network.datakt.CharacterStateEnvelope;
import dramero.world.android.network.datakt.CharactersEnvelop;
import dramero.world.android.network.datakt.CommonNoDataEnvelope;
import dramero.world.android.network.datakt.RecallVerify;
import dramero.world.android.network.datakt.UnlockCharacterData;
import dramero.world.android.network.datakt.UnlockSwipeCardData;

/**
 * API client for character interactions.
 */
public final class CharacterApi extends ApiCaller {

    /**
     * Root of every URL built here; CHARACTERS_URL and SWIPE_REDEEM_URL are concatenated from it
     * as compile-time constants.
     */
    public static final String BASE_URL = "https://api.sample-host.example/v1";
    
    public static final CharacterApi INSTANCE = new CharacterApi();

    /** INSTANCE under the names that the call sites use. */
    public static final CharacterApi executor = INSTANCE;
    public static final CharacterApi client = INSTANCE;
    
    public static final String CHARACTERS_URL = BASE_URL + "/characters";
    public static final String SWIPE_REDEEM_URL = BASE_URL + "/swipe/redeem";
    
    public static final CharacterService service;
    
    static {
        // Static initializers run in textual order, so service is assigned only after INSTANCE,
        // executor and client already exist; any code running inside the CharacterApi constructor
        // would see service as null.
        service = (CharacterService) RetrofitServiceFactory.create(CharacterService.class);
    }
    
    /**
     * Unlock a character
     */
    public final Object unlockCharacter(
            String characterId,
            UnlockCharacterData data,
            Continuation<? super CharactersEnvelop> continuation
    ) {
        // The id is appended as is, so unlockCharacter("42", data, c) posts to BASE_URL +
        // "/characters/42". Whatever executeCall returns for this call and continuation is passed
        // straight back to the caller.
        return executeCall(service.unlock(CHARACTERS_URL + "/" + characterId, data), continuation);
    }
    
    /**
     * Service interface for character-related API calls
     */
    public interface CharacterService {
        
        @POST
        @Headers({
                "Base-Url:://core.",
                "Authorization:auth"
        })
        Call<CharactersEnvelop> unlock(
                @Url String url,
                @Body UnlockCharacterData body
        );
 
            /**
             * The parameter named characterId is used as the whole request URL, not as a path
             * segment.
             */
            @Headers({
                    "Base-Url:://core.",
                    "Authorization:auth"
            })
            @GET
            Call<CharactersEnvelop> getCharacter(@Url String characterId);

            @POST
            @Headers({
                    "Base-Url:://core.",
                    "Authorization:auth"
            })
            Call<CharactersEnvelop> recallVerify(
                    @Url String characterId,
                    @Body RecallVerify body
            );

        @Headers({
                    "Base-Url:://core.",
                    "Authorization:auth"
            })
            @GET
            Call<CharacterStateEnvelope> getCharacterState(@Url String characterId);

            /**
             * A POST with no body that returns the no-data envelope.
             */
            @POST
            @Headers({
                    "Base-Url:://core.",
                    "Authorization:auth"
            })
            Call<CommonNoDataEnvelope> getCommonData(@Url String characterId);

            @POST
            @Headers({
                    "Base-Url:://core.",
                    "Authorization:auth"
            })
            Call<CharactersEnvelop> unlockSwipeCard(
                    @Url String characterId,
                    @Body UnlockSwipeCardData body
            );

            /**
             * A POST with no body; the cardId argument is the full URL.
             */
            @POST
            @Headers({
                    "Base-Url:://core.",
                    "Authorization:auth"
            })
            Call<CommonNoDataEnvelope> redeemSwipeCard(@Url String cardId);

        /** GET /v1/characters/{id}/report/detail */
        @GET
        @Headers({"Base-Url:://core.", "Authorization:auth"})
        Call<CharacterStateEnvelope> getReportDetail(@Url String url);

        /** POST /v1/characters/{id}/like */
        @POST
        @Headers({"Base-Url:://core.", "Authorization:auth"})
        Call<CommonNoDataEnvelope> post(@Url String url);

        /** POST /v1/characters/{id}/unlike */
        @POST
        @Headers({"Base-Url:://core.", "Authorization:auth"})
        Call<CommonNoDataEnvelope> buildRequest(@Url String url);
        

    }
}
