/*
 * A LiveData observer that forwards values to a callback, with kind choosing how. Kinds 0 and 1,
 * and any other value, forward unchanged. Kind 2 reads the value as a Result of NextSceneEnvelope,
 * and on success it stores the remaining scene reward ad quota when data exists, refreshes the pay
 * repository, then forwards. Failures are dropped.
 */
package app.core

import dramero.world.android.network.datakt.NextSceneEnvelope

class ResultCallbackWrapper<T>(
    private val callback: (T) -> Unit,
    private val kind: Int
) : androidx.lifecycle.Observer<T> {

    override fun onChanged(value: T) {
        when (kind) {
            0 -> {
                callback(value)
            }
            1 -> {
                callback(value)
            }
            2 -> {
                // Only successful results are forwarded, after storing the remaining ad quota
                val result = value as Result<NextSceneEnvelope>
                if (result.isSuccess) {
                    val data = result.getOrNull()?.data
                    if (data != null) {
                        RewardedAdHelper.chatAdLimit = data.remainingSceneRewardAdQuota
                    }
                    val account = AppState.payRepo
                    account.refresh()
                    callback(value)
                }
            }
            else -> {
                callback(value)
            }
        }
    }
}
