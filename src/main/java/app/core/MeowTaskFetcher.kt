/*
 * Wraps the repository's possibly-null task bean in a successful `Result`; thrown exceptions
 * propagate.
 */
package app.core

import kotlin.Result
import dramero.world.android.network.datakt.MeowTaskBean

internal class MeowTaskFetcher {
    suspend fun fetch(): Result<MeowTaskBean?> {
        val bean = MeowTaskRepositoryImp.getInstance().getMeowTaskBean()
        return Result.success(bean)
    }
}
