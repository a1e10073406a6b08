/*
 * Passes one callback value to one of seven behaviours chosen by branch, casting target to the
 * type that branch expects. Only branch 0 uses the incoming value; the others act on state read
 * from target. A target of the wrong type fails the cast with a ClassCastException.
 */
package app.core

import android.content.Intent
import dramero.world.android.network.datakt.CommunityRelationshipStatus
import dramero.world.android.viewmodel.community.relation.adapter.RelationShipView
import dramero.world.android.viewmodel.edit.EditNicknameAct
import dramero.world.android.viewmodel.edit.EditProfileAct
import dramero.world.android.viewmodel.me.settings.SettingsAct
import dramero.world.android.viewmodel.preference.PreferenceAct
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

// Runs one of several captured actions; branch selects which one and target is its owner.
class ActionDispatcher2(val target: Any, val branch: Int): ActionCallback3<Any> {

    override fun call(value: Any) {
        // Any branch outside 0..5 falls into the else case, so target must then be a
        // ProfileMenuDialog.
        when (branch) {
            0 -> {
                (target as Function1<Any, Unit>).invoke(value)
            }
            1 -> {
                val relationShipView = target as RelationShipView
                // Returns quietly when the view has no bound data or no follow action set, so
                // nothing is invoked.
                val data = relationShipView.data ?: return
                val action = relationShipView.changeFollowStatusAction ?: return
                // The first argument is true only when the stored relationship equals the FOLLOW
                // status value; a null publicId is passed as an empty string.
                action.invoke(data.relationship == CommunityRelationshipStatus.FOLLOW.value, data.publicId ?: "")
            }
            2 -> {
                val act = target as EditNicknameAct
                act.hideKeyboard()
                // currentFocus may be null, in which case only the keyboard is hidden.
                act.currentFocus?.clearFocus()
            }
            3 -> {
                val act = target as SettingsAct
                act.startActivity(Intent(act, PreferenceAct::class.java))
                // The event is recorded after the preference screen is started.
                EventTracker.trackEventByName(ServiceLocator.tracker(), "e_settings_preference")
            }
            4 -> {
                val controller = target as PlotAudioController
                // Fires only when there is a current item, its title is non-null and a listener is
                // set.
                controller.currentItem?.title?.let { controller.onTitleChanged?.invoke(it) }
            }
            5 -> {
                (target as UGCCreatePromptAct).hideKeyboard2()

                ImageCodecUtils.logInfo("UGCCreatePromptAct", "rootLl is click")
            }
            else -> {
                val dialog = target as ProfileMenuDialog
                // The editor is launched from the dialog's owning activity before the dialog is
                // dismissed.
                EditProfileAct.LAUNCHER.start(dialog.ownerAct)
                dialog.dismiss()
            }
        }
    }
}
