/*
 * Routes one incoming value to one of three screens, picked by the index given at construction.
 * The value can arrive through the Consumer interface or as a LiveData Observer. Index 0 schedules
 * or cancels the chat refresh task, and 1 selects the avatar that matches a user. Any other index
 * fills the match list. The activity must be the type that its index expects, or the cast throws.
 */
package app.core

import androidx.recyclerview.widget.RecyclerView
import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.network.datakt.ConversationScenesData
import dramero.world.android.network.datakt.ConversationScenesEnvelop
import dramero.world.android.network.datakt.SignUpAvatarData
import dramero.world.android.viewmodel.account.fragment.CommonContinueView
import dramero.world.android.viewmodel.app.DrameRoAct
import dramero.world.android.viewmodel.chat.ChatAct
import dramero.world.android.viewmodel.edit.EditAvatarAct
import dramero.world.android.viewmodel.matchusers.MatchesUsersAct

class ActionResultObserver(val activity: DrameRoAct, val index: Int) : Consumer<Any?>, androidx.lifecycle.Observer<Any?> {
    /**
     * LiveData updates take the same path as direct accept calls.
     */
    override fun onChanged(value: Any?) = accept(value)

    override fun accept(t: Any?) {
        when (index) {
            0 -> {
                val act = activity as ChatAct
                val aLong = t as Long?
                Logger2.logInfo(
                    "ChatAct",
                    "keep Anim obs observer:$aLong"
                )
                // A nonzero delay schedules act.refreshTask and zero cancels it. A null value
                // matches neither branch, so any scheduled task is left alone.
                if (aLong != null && aLong != 0L) {
                    MainThreadPoster.schedule(act.refreshTask, aLong)
                } else if (aLong == 0L) {
                    Logger2.logInfo("ChatAct", "remove keep Anim End Run")
                    MainThreadPoster.cancel(act.refreshTask)
                }
            }

            1 -> {
                val act = activity as EditAvatarAct
                val result = t as AuthUser?
                if (result != null) {
                    val list = act.adapter.items as MutableList<SignUpAvatarData>
                    for ((i, data) in list.withIndex()) {
                        val value = data.avatar == result.avatar
                        // selectAvatar is only called for entries whose avatar equals the user's.
                        // There is no break, so every matching entry is tried. Each true result
                        // refreshes the list, scrolls to it and enables continue.
                        if (value && act.selectAvatar(i, list)) {
                            act.adapter.notifyDataSetChanged()
                            act.binding.avatarRv.scrollToPosition(i)
                            act.binding.continueBtn.setButtonEnabled(true)
                        }
                    }
                }
            }

            else -> {
                val act = activity as MatchesUsersAct
                val envelop = t as ConversationScenesEnvelop
                // isRefreshing must already hold a value when an envelope arrives, because the !!
                // throws on null.
                val isRefreshing = act.viewModel.isRefreshing.value!!
                val data: ConversationScenesData? = envelop.data
                if (data != null) {
                    val plays = data.plays
                    if (plays != null) {
                        // Empty plays on a normal load show the loading state. While refreshing,
                        // the else branch runs instead, which adds nothing but still clears
                        // isEmpty.
                        if (plays.isEmpty() && !isRefreshing) {
                            MatchesUsersAct.showLoadingState(act)
                        } else {
                            act.viewModel.isEmpty.value = false
                            // While refreshing, new plays are appended after the existing items.
                            // Otherwise they replace them.
                            if (isRefreshing) {
                                act.adapter.items.addAll(plays)
                                act.adapter.notifyDataSetChanged()
                            } else {
                                act.adapter.items.clear()
                                act.adapter.items.addAll(plays)
                                act.adapter.notifyDataSetChanged()
                            }
                        }
                        // Returning here means the fallback below runs only when data or plays is
                        // null.
                        return
                    }
                }
                if (!isRefreshing) {
                    MatchesUsersAct.showLoadingState(act)
                }
            }
        }
    }
}
