package app.core

import androidx.lifecycle.Observer
import dramero.world.android.network.datakt.AuthUser

/** Shows the signed-in user's picture in the middle of the home screen's search radar. */
class UserStateObserver(private val fragment: HomeFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val user = value as AuthUser? ?: return
        ImageLoader.instance.load(fragment.binding.tipUserImg, user.avatar, null)
    }
}
