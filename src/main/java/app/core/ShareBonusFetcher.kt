/*
 * Fetches the secondary share-bonus status and wraps it as a successful `Result`.
 */
package app.core

import dramero.world.android.network.datakt.ShareBonusStatus

/**
 * 获取分享奖励状态并包装为 Result
 */
internal class ShareBonusFetcher {
    suspend operator fun invoke(): Result<ShareBonusStatus> {
        // An exception thrown by the fetch is not turned into a failed `Result`; it propagates to
        // the caller.
        return Result.success(ShareBonusRepository.fetchSecondaryStatus())
    }
}
