/*
 * Fetches the character list once per call and publishes the results into the view model's
 * LiveData: pending characters, quotas, the merged list, its count and the loading and refreshing
 * flags. A failure clears both flags and is reported.
 */
package app.core

import android.os.SystemClock
import android.util.Log
import dramero.world.android.network.datakt.CharactersEnvelop

/**
 * 加载角色列表并更新 ViewModel 中的状态
 */
class CharactersLoader(private val viewModel: CharacterListViewModel) {
    suspend operator fun invoke(): Unit = with(viewModel) {
        val startTime = SystemClock.elapsedRealtime()
        // Set before the request from the monotonic clock, so it marks when the fetch began even
        // if the fetch fails.
        lastFetchTime = startTime
        try {
            // 调用网络接口
            val res: CharactersEnvelop = CharacterApi.executor.executeCall(CharacterApi.service.getCharacter(CharacterApi.CHARACTERS_URL))
            res.data?.characters?.let { newCharacters ->
                pendingCharacters.postValue(CharacterListViewModel.mergeWithPending(viewModel, newCharacters))
            }
            updateQuotas(res)
            // 关闭正在加载的状态
            isLoading.postValue(false)

            // --- 处理数据合并 ---
            val newCharactersFromApi = res.data?.characters?.toList() ?: emptyList()
            val mergedList = CharacterListViewModel.mergeAndFilter(viewModel, newCharactersFromApi)

            // Set directly while the list goes through postValue, so this count can change before
            // observers receive the matching list.
            characterCount = mergedList.size

            // 更新显示数据
            characters.postValue(mergedList)

            // 是否存在不在 excludedIds 中的角色
            isRefreshing.postValue(
                res.data?.characters?.isNotEmpty() == true && res.data?.characters?.any { newCharacter ->
                    !excludedIds.contains(newCharacter.id)
                } == true
            )
        } catch (e: Exception) {
            // Any exception clears both flags, even one thrown after earlier posts; values posted
            // before the failure stay as they are.
            isLoading.postValue(false)
            isRefreshing.postValue(false)
            Log.d("getGeo", "e2:", e)
            CrashShield.report(e, 412)
        }
    }
}
