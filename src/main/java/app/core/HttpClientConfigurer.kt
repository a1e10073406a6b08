package app.core

import okhttp3.OkHttpClient

/**
 * Sets up an OkHttp client builder the way the app's API calls need it: the Base-Url header picks
 * the host and timeouts (BaseUrlInterceptor), every request gets the AB groups and the common
 * headers with the signed Authorization (AbGroupInterceptor, NetworkHeaderInterceptor); when a
 * key provider is set, EcdhEncryptInterceptor encrypts the bodies with its keys.
 */
object HttpClientConfigurer {

    /** The keys of the encrypted calls; none by default, so requests go out as they are. */
    @JvmStatic
    var keyProvider: KeyProvider? = null

    @JvmStatic
    fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.addInterceptor(BaseUrlInterceptor())
        builder.addInterceptor(AbGroupInterceptor)
        builder.addInterceptor(NetworkHeaderInterceptor())
        keyProvider?.let { builder.addInterceptor(EcdhEncryptInterceptor(it)) }
        return builder
    }

    /** A new builder set up by configure: what MeowApplication.okHttpBuilder hands out. */
    @JvmStatic
    fun newBuilder(): OkHttpClient.Builder = configure(OkHttpClient.Builder())

    /** The client that the API services (RetrofitServiceFactory) share. */
    @JvmStatic
    val client: OkHttpClient by lazy { newBuilder().build() }
}
