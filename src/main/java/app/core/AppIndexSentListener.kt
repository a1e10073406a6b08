/*
 * Singleton listener whose onSent ignores the token and only writes one line tagged by TreeHasher.
 */
package app.core

/**
 * 事件回传监听器，仅打日志
 */
object AppIndexSentListener : AccessTokenRequest.EventListener {
    override fun onSent(token: ApiResponse) {
        FbLogger.log(LogLevel.APP_EVENTS, TreeHasher.tag(), "App index sent to FB!")
    }
}
