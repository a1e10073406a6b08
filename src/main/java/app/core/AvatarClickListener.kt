/*
 * Confirms an avatar choice in one of two screens, chosen by type: 0 means the owner is an
 * AvatarPickerFragment in sign-up, and any other value means an EditAvatarAct. Both paths take the
 * first entry of list whose isSelect is set and copy its avatar into a new AuthUser. Sign-up also
 * copies the nickname, reports the choice through both dispatchRevenue and EventReporter, then
 * submits the user. Edit tracks the event, saves the user and observes the result on the activity.
 */
package app.core

import java.util.Arrays
import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.network.datakt.SignUpAvatarData
import dramero.world.android.viewmodel.account.SignUpAct
import dramero.world.android.viewmodel.account.fragment.CommonContinueView
import dramero.world.android.viewmodel.edit.EditAvatarAct

class AvatarClickListener(val owner: Any, val list: List<SignUpAvatarData>, val type: Int) :
    ActionCallback3<Any?> {
    public override fun call(item: Any?) {
        when (type) {
            0 -> {
                val c = owner as AvatarPickerFragment

                // If no entry is selected, the call returns before any event is sent.
                val author = list.firstOrNull { it.isSelect } ?: return
                val ne = AuthUser()
                ne.avatar = author.avatar
                ne.nickname = author.nickname

                val nf = AppState.track
                val paramsNf = arrayOf("gender", author.gender, "ethnicity", author.race)
                nf.dispatchRevenue("e_choose_avatar_button", *Arrays.copyOf(paramsNf, paramsNf.size))
                val c1 = nf.toParamMap(*Arrays.copyOf(paramsNf, paramsNf.size))
                val b1 = nf.toJson(c1)
                EventReporter.getInstance().report("e_choose_avatar_button", "MV", b1)

                // The analytics above are already sent even if this returns because the fragment
                // has no SignUpAct.
                val t0: SignUpAct = c.signUpAct ?: return
                // LOOKINGFORGENDER is passed as the profile field that comes after the avatar.
                val direction = ProfileField.LOOKINGFORGENDER
                val continueBtn: CommonContinueView = c.binding.continueBtn
                t0.submitUser(ne, direction, continueBtn)
            }
            else -> {
                val c = owner as EditAvatarAct

                val author = list.firstOrNull { it.isSelect } ?: return
                val ne = AuthUser()
                ne.avatar = author.avatar
                val h = AppState
                h.getAnalytics().trackEvent("e_choose_avatar_button", "gender", author.gender, "ethnicity", author.race)
                h.authUser.saveAuthUser(ne).observe(c, ResultConsumerAdapter(c, 4))
            }
        }
    }
}
