package app.core

import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.network.datakt.SignUpAvatarData
import dramero.world.android.viewmodel.edit.EditAvatarAct

/**
 * Kind 1: the avatar page marks the preset that is the signed-in user's current avatar; an avatar
 * that is no preset leaves the selection as it is.
 */
class UserInfoObserver(private val act: EditAvatarAct, private val kind: Int) : ResultCallback8 {
    override fun accept(it: Any?) {
        val user = it as AuthUser? ?: return
        val list = act.adapter.items.filterIsInstance<SignUpAvatarData>()
        val index = list.indexOfFirst { data -> data.avatar == user.avatar }
        if (index >= 0 && act.selectAvatar(index, list)) {
            act.adapter.notifyDataSetChanged()
        }
    }
}
