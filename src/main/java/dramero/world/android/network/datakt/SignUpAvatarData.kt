/*
 * Holds a parcelable avatar choice offered at sign-up, with a mutable selection flag; an entry
 * whose race is "default" counts as camera data.
 */
package dramero.world.android.network.datakt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SignUpAvatarData(
    val avatar: String,
    val nickname: String,
    val gender: String,
    val race: String,
    var isSelect: Boolean = false
) : Parcelable {
    override fun toString(): String {
        return "SignUpAvatarData(avatar=$avatar, nickname=$nickname, gender=$gender, race=$race, isSelect=$isSelect)"
    }

    /**是否是拍照*/
    fun isCameraData(): Boolean {
        return "default" == race
    }
}
