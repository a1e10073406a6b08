package app.core

import android.view.View
import meow.world.hello.R
import dramero.world.android.viewmodel.edit.EditNicknameAct

/**
 * 昵称输入框焦点变化监听器
 */
internal class NicknameFocusListener(
    private val activity: EditNicknameAct
) : View.OnFocusChangeListener {

    /**
     * Focused shows a plain white background; unfocused uses the white_alpha_20 color.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val bgRes = if (hasFocus) {
            android.R.color.white
        } else {
            R.color.white_alpha_20
        }
        activity.binding.inputLayout.setBackgroundResource(bgRes)
    }
}
