package app.core

import dramero.world.android.network.datakt.StepType
import dramero.world.android.viewmodel.ugc.preview.UgcPreviewAct
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCTagComponent

import dramero.world.android.viewmodel.edit.EditProfileAct
import dramero.world.android.viewmodel.splash.SplashAct

/**
 * Action whose kind says what target is: kind 3 is the Me tab's edit button, which opens the
 * profile editor; kind 4 is the splash screen's failed config load, which is logged; the splash
 * then goes on with the config it has; kind 6 is the UGC preview's back to edit, kind 7 the UGC tag
 * area's add button.
 */
class UserCardClickAction(private val target: Any, private val kind: Int) : ActionCallback3<Any?> {
    override fun call(value: Any?) {
        when (kind) {
            3 -> EditProfileAct.LAUNCHER.start((target as RelationFragment).act())
            4 -> {
                val act = target as SplashAct
                ImageCodecUtils.logError("XC_init", "config load failed: $value")
                MainThreadPoster.post(ActivityRunnable(act, 3))
            }
            // The preview's "back to edit": the prompt page again with the draft.
            6 -> (target as UgcPreviewAct).let { act ->
                act.viewModel.saveDraft(StepType.PROMPT)
                UGCCreatePromptAct.start(act, act.viewModel.draftData)
                act.finish()
            }
            // The tag area's add button, as a tap on the tags: the picker with the chosen tags.
            7 -> (target as ChatBotUGCTagComponent).let { it.onTagClick?.invoke(it.getTags()) }
        }
    }
}
