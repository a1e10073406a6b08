/*
 * One callback class serves several screens, and the kind fixed at construction picks the
 * behaviour: submitting a nickname for text audit, forwarding to a function, opening the follower
 * list, closing settings, or resuming audio. The incoming value is cast to View where a screen
 * expects a click.
 */
package app.core

import android.text.TextUtils
import android.view.View
import meow.world.hello.R
import v.VEditText
import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.viewmodel.community.relation.RelationListAct
import dramero.world.android.viewmodel.me.settings.SettingsAct

class ClickActionHandler(val target: Any, val kind: Int) : ActionCallback3<Any?> {
    override fun call(v: Any?) {
        // kind selects the target type: 0 NicknameFragment, 1 function, 2 RelationFragment, 3
        // SettingsAct, other PlotAudioController. A mismatch throws ClassCastException.
        when (kind) {
            0 -> {
                (target as NicknameFragment).let {
                    val view = v as View
                    NicknameFragment.Companion
                    val text = (it.binding.nicknameEdit as VEditText).text.toString()
                    val authUser = AuthUser()
                    authUser.nickname = text
                    // An empty nickname does nothing: no event, no progress dialog, no audit
                    // request.
                    if (!TextUtils.isEmpty(authUser.nickname)) {
                        AppState.track.postEvent("e_meow_nickname_edit_done", "user_type", "new")
                        // The progress dialog is shown before the audit starts.
                        // NicknameAuditCallback receives the fragment and the AuthUser so it can
                        // act on the audit result.
                        it.act().showProgressDialogDefault(R.string.GENERAL_PLEASE_WAIT_DOTS)
                        // The audit result is observed with the activity as its lifecycle owner.
                        AppState.ugcRepo.auditText(text, "user_nickname_audit")
                            .observe(it.act(), CallbackObserver(NicknameAuditCallback(it, authUser), 0))
                    }
                }
            }
            1 -> {
                (target as Function1<Any?, Unit>).invoke(v)
            }
            2 -> {
                (target as RelationFragment).let {
                    val view = v as View
                    RelationFragment.Companion
                    val currentUser = AppState.account.currentUser()
                    // The follower list opens only when there is a current user and that user has
                    // a public id; otherwise the click is ignored.
                    if (currentUser != null) {
                        val publicId = currentUser.publicId
                        if (publicId != null) {
                            // A null account id is passed and tracked as an empty string.
                            RelationListAct.start(it.act(), publicId, AppState.account.accountId() ?: "", 0)
                            AppState.track.trackEvent(
                                "e_creator_follower",
                                hashMapOf("creatorid" to (AppState.account.accountId() ?: ""))
                            )
                        }
                    }
                }
            }
            3 -> {
                (target as SettingsAct).let {
                    val view = v as View
                    SettingsAct.Companion
                    it.finish()
                }
            }
            else -> {
                (target as PlotAudioController).let {
                    // player must be non-null here. Playback starts before listeners are notified
                    // with (0, null), and onStart runs last.
                    it.player!!.start()
                    BundleNotifier.Holder.INSTANCE.notifyListeners(0, null)
                    it.onStart()
                }
            }
        }
    }
}
