/*
 * Fills the prompt-creation form from randomly loaded prompts: name, long description, intro and
 * greeting are each set, marked AuditResult.PASS and reported through their validation callbacks,
 * then validateAll(true) runs.
 */
package app.core

import dramero.world.android.network.datakt.UgcPromptsRandomData
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class PromptsLoadedHandler(
    private val act: UGCCreatePromptAct
) : (UgcPromptsRandomData?) -> Unit {

    /**
     * A null result leaves the form untouched; the progress dialog is dismissed in both cases.
     */
    override fun invoke(random: UgcPromptsRandomData?) {
        if (random != null) {
            AuditResult.PASS.let { validStatus ->
                act.binding.nameCmp.setTextValue(random.nickname ?: "")
                act.onNameValidated(random.nickname ?: "", validStatus, false)
                act.binding.longDescriptionCmp.setTextValue(random.systemPrompt ?: "")
                val sysPrompt = random.systemPrompt ?: ""
                // The long description has no validation callback like the other fields, so its
                // draft fields are written here; a missing draft skips this but the field is still
                // marked passed.
                val draft = act.viewModel.draft
                if (draft != null) {
                    draft.systemPrompt = sysPrompt
                    draft.systemPromptStatus = validStatus.name
                }
                act.binding.longDescriptionCmp.setServerValidPass(validStatus)
                act.binding.introCmp.setTextValue(random.introPrompt ?: "")
                act.onIntroValidated(random.introPrompt ?: "", validStatus, false)
                act.binding.greetingCmp.setTextValue(random.greetingPrompt ?: "")
                act.onGreetingValidated(random.greetingPrompt ?: "", validStatus, false)
                act.validateAll(true)
            }
        }
        act.dismissProgressDialog()
    }
}
