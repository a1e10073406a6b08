package app.core

import dramero.world.android.network.datakt.SignUpAvatarData
import meow.world.hello.R

/** The avatars offered at sign-up: the global config's presets, then the entry that picks an own photo. */
object AvatarPresets {
    /** Fresh copies each time, so a screen's selection does not leak into the config. */
    @JvmStatic
    fun defaults(): MutableList<SignUpAvatarData> {
        val list = AppState.cfgs.getCfg()?.avatars.orEmpty().map { it.copy(isSelect = false) }.toMutableList()
        // A race of "default" marks the camera entry (SignUpAvatarData.isCameraData).
        list.add(SignUpAvatarData("res:///" + R.drawable.sign_up_avatar_camera_signin, "", "", "default"))
        return list
    }

    @JvmStatic
    fun getAvatarList(): MutableList<SignUpAvatarData> = defaults()
}
