/*
 * Shows the right-hand chat row and loads the signed-in user's avatar into it once inflation
 * finishes; when the live data or its current value is null, the avatar is left as it is.
 */
package dramero.world.android.viewmodel.chat.adapter

import android.content.Context
import android.util.AttributeSet
import app.core.AppState
import app.core.BaseBindingView
import app.core.BindingContract
import app.core.ChatRightItemBinding
import app.core.MeowApplication

class ChatRightItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseBindingView<BindingContract>(context,attrs) {
    override fun onFinishInflate() {
        super.onFinishInflate()

        // The value is read once, at inflation; later changes to the user are not observed here.
        AppState.authUser.getUserLiveData()?.value?.let {
            MeowApplication.apiClient.load(
                (binding as ChatRightItemBinding).avatar,
                it.avatar,
                null)
        }

    }

    override fun createBinding(): BindingContract {
        return ChatRightItemBinding.bind(this)
    }
}
