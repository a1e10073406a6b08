package app.core

import dramero.world.android.viewmodel.account.SignUpAct
import rx.subscriptions.CompositeSubscription

/** Base of the sign-up wizard's step fragments, which SignUpAct shows one at a time. */
open class BaseSignUpFragment : ActFragment() {
    /** How the avatar step starts the image picker: 1 plainly, 2 with a callback, else its launcher. */
    open val spanCount: Int = 0

    /** Work tied to the fragment's view, cancelled when the view goes. */
    val subscriptions = CompositeSubscription()

    /** The wizard this step runs in; null once the fragment is detached. */
    val signUpAct: SignUpAct?
        get() = activity as? SignUpAct

    override fun onDestroyView() {
        super.onDestroyView()
        subscriptions.clear()
    }
}
