package app.core

import dramero.world.android.network.datakt.UgcPromptsRandomReq
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct
import meow.world.hello.R

/**
 * The AI writer's confirm: asks /v1/ugc/prompts/random for a name, prompts and greeting that fit
 * the draft's gender and fills the form with them; a failure shows the network-error toast.
 */
class AiWriteConfirmAction(private val act: UGCCreatePromptAct) : () -> Unit {
    override fun invoke() {
        act.showProgressDialog(R.string.GENERAL_PLEASE_WAIT_DOTS, true)
        val req = UgcPromptsRandomReq(act.viewModel.draft?.gender ?: "")
        LiveDataBuilder.build(IoDispatcher2.io) {
            runCatching {
                UgcRepository.apiCaller.executeCall(UgcRepository.ugcService.randomPrompts("/v1/ugc/prompts/random", req)).data
            }
        }.observe(act) { result ->
            result.onSuccess(PromptsLoadedHandler(act)).onFailure(NetErrorHandler(act))
        }
    }
}
