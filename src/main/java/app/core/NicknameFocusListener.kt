/*
 * Changes the background of a separate input-layout view, not the view whose focus changed: white
 * while focused, and a 20%-alpha white otherwise.
 */
package app.core

import android.view.View
import meow.world.hello.R

/**
 * 昵称输入框焦点变化监听器
 */
internal class NicknameFocusListener(
    private val inputLayout: View
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val bgRes = if (hasFocus) {
            android.R.color.white
        } else {
            R.color.white_alpha_20
        }
        inputLayout.setBackgroundResource(bgRes)
    }
}
