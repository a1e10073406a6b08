/*
 * Reports a character from its detail screen. It always logs e_chatbot_report, using an empty rid
 * when characterId is null, but it starts the report request only for a non-null id.
 */
package app.core

import kotlin.jvm.internal.Lambda
import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct

class ReportAction(@JvmField val act: CharacterDetailAct) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val contains = act.characterId
        AppState.getAnalytics().trackEvent("e_chatbot_report", hashMapOf("entrance" to "details", "rid" to (contains ?: "")))
        val vmm = act.viewModel
        val id = act.characterId
        id?.let {
            AppState.getCharacter()
            // The request runs on the IO dispatcher, and its result reaches ReportCharacterHandler
            // while act is observing.
            val liveData = LiveDataBuilder.create(DefaultDispatchers.io, CharacterReportFetcher(id, null))
            val value = ReportCharacterHandler(act, vmm, id)
            liveData.observe(act, ValueObserver(value, 2))
        }
    }
}
