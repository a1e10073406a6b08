/*
 * Shows a toast for an API error, choosing the message by error code: specific codes get their own
 * text, any other code gets the no-network text, and throwables that are not API errors show
 * nothing.
 */
package app.core

import meow.world.hello.R
import dramero.world.android.network.ApiException

object NetworkErrorToaster : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        val throwable = p0 as Throwable?
        if (throwable is ApiException) {
            when (throwable.code) {
                120010 -> { ToastUtils.show(R.string.MEOW_COMMUNITY_CHARACTER_PENDING_REJECT_TOAST) }
                120005, 120008, 120009 -> { ToastUtils.show(R.string.MEOW_CHARACTER_DELETE_TIP) }
                else -> { ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST) }
            }
        }
    }
}
