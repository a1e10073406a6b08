package app.core

import com.google.gson.JsonObject
import dramero.world.android.network.ApiCaller
import dramero.world.android.network.datakt.Envelope
import dramero.world.android.network.datakt.MeowTaskBean

/** The signed-in user's tasks and their rewards on the server. */
class MeowTaskRepositoryImp private constructor() : ApiCaller() {
    private val api: MeowTaskApi = RetrofitServiceFactory.create(MeowTaskApi::class.java)

    /** The current task list; null when the answer holds none. */
    suspend fun getMeowTaskBean(): MeowTaskBean? = executeCall(api.tasks("/v1/tasks")).data

    /** Reports a task's progress ({taskId, totalFinishCount, receiveCount}), which claims its reward. */
    suspend fun submitProgress(body: JsonObject): Envelope = executeCall(api.submitProgress("/v1/tasks/progress", body))

    companion object {
        private val instance by lazy { MeowTaskRepositoryImp() }

        @JvmStatic
        @JvmName("shared")
        fun getInstance(): MeowTaskRepositoryImp = instance
    }
}
