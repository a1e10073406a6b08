/*
 * Handles a reward claim on a task. Only an UNCLAIMED task has its progress submitted on the IO
 * dispatcher, with RewardAnimationAction observing the result through AppState and an e_meow_task
 * event being logged.
 */
package app.core

import kotlin.jvm.internal.Lambda
import dramero.world.android.network.datakt.MeowTask

/**
 * 点击领取奖励之后的处理逻辑
 */
class TaskClaimHandler(val viewModel: RelationFragment) : Lambda<Unit>(2),
    Function2<MeowTask, Int, Unit> {
    override fun invoke(task: MeowTask, position: Int) {
        if (task.status == TaskStatus.UNCLAIMED.value) {
            val id = task.id
            val totalCount = task.totalCount
            val reward = task.reward
            val liveData = LiveDataBuilder.liveDataCatching(
                IoDispatcher2.IO,
                { SubmitTaskProgress(id, totalCount, reward).invoke() },
                FailureResultMapper,
            )
            val handler = RewardAnimationAction(viewModel, task)
            liveData.observe(AppState, CallbackObserver(handler, 3))
            // position is zero-based, so the first item is logged as 1; any timeType other than
            // daily is reported as achievement.
            AppState.tracker.trackEvent(
                "e_meow_task",
                hashMapOf(
                    "task_type" to if (task.timeType != "daily") "achievement" else "daily",
                    "position" to (position + 1).toString(),
                ),
            )
        }
    }
}
