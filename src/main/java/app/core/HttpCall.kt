package app.core

/** OkHttp's call (RealCall) under the name that the image fetcher and the timing listener use. */
typealias HttpCall = okhttp3.internal.connection.RealCall
