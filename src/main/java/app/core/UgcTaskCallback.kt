/*
 * When a generation task result arrives, reads the component's current view-model state and passes
 * it to handleUploadStep. The step depends only on that state, not on the task data.
 */
package app.core

import dramero.world.android.network.datakt.GenerateTaskData
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCImageComponent

class UgcTaskCallback(val component: ChatBotUGCImageComponent) : (GenerateTaskData) -> Unit {
    override fun invoke(data: GenerateTaskData) {
        val viewModel = this.component.viewModel
        val state = viewModel.currentState
        this.component.handleUploadStep(state)
    }
}
