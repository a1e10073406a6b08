/*
 * Sends task progress as a JSON body with taskId, totalFinishCount and receiveCount.
 */
package app.core

import com.google.gson.JsonObject
import dramero.world.android.network.datakt.Envelope

class SubmitTaskProgress(
    private val taskId: String,
    private val totalFinishCount: Int,
    private val receiveCount: Int
) {
    suspend operator fun invoke(): Result<Envelope> {
        val body = JsonObject().apply {
            addProperty("taskId", taskId)
            addProperty("totalFinishCount", totalFinishCount)
            addProperty("receiveCount", receiveCount)
        }
        // Only a returned envelope is wrapped; an exception from submitProgress propagates instead
        // of becoming Result.failure.
        return Result.success(MeowTaskRepositoryImp.getInstance().submitProgress(body))
    }
}
