package app.core

/** OkHttp's request under the name that the network helpers use. */
typealias HttpRequest = okhttp3.Request
