package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import dramero.world.android.viewmodel.account.fragment.CommonContinueView
import dramero.world.android.viewmodel.botchat.plotshelf.PlotTheaterShelfView
import dramero.world.android.viewmodel.edit.EditNicknameAct
import dramero.world.android.viewmodel.ugc.prompt.widget.ChooseTagsView

/**
 * The ad signals' error hand-off (Google Mobile Ads, inlined), which shared the class
 * DispatchCallback as its type 0; nothing in the app makes it.
 *
 * One class serves several targets: type picks the branch and fixes what target and arg must be,
 * so a mismatched pair throws ClassCastException.
 */
class DispatchCallbackInternals(
    val target: Any,
    val type: Int,
) : ActionCallback3<Any?> {
    override fun call(arg: Any?) {
        when (type) {
            0 -> {
                (target as ErrorSink).onError(arg as Throwable)
            }
        }
    }
}
