/*
 * A no-argument callback that, when invoked, posts a DispatchRunnable6 holding the view model and
 * activity through AnimTimerUtil.
 */
package app.core

import com.dramero.common.android.app.Act

class ChatSendCallback(
    private val presenter: AccountManagementViewModel,
    private val activity: Act,
) : () -> Unit {
    override fun invoke() {
        AnimTimerUtil.post(DispatchRunnable6(presenter, activity, 3))
    }
}
