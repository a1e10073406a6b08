/*
 * Fetches the unread feed counter and wraps its data in a successful Result.
 */
package app.core

suspend inline fun fetchUnreadCounter() =
    Result.success(ApiHolder.executor.executeCall(ApiHolder.feedService.feedCounter("/v1/feeds/unreadCounter")).data)
