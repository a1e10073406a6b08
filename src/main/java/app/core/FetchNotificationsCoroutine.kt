/*
 * Builds the notifications path from a starting id and page size, and wraps the cast response in a
 * success Result. Any exception from the call or the cast propagates, so no failure Result is
 * returned.
 */
package app.core

import dramero.world.android.network.datakt.NotificationCenterData

suspend fun fetchNotifications(
    fromId: Int,
    limit: Int
): Result<NotificationCenterData> =
    Result.success(
        ApiHolder.caller.executeCall(
            ApiHolder.requestBuilder.notifications(
                "/v1/notifications?from_id=$fromId&limit=$limit"
            )
        ) as NotificationCenterData
    )
