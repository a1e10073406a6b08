package app.core

import meow.world.hello.R

class RedeemSubmitAction(val fragment: HomeFragment) : Function2<String, String, Unit> {
    override fun invoke(redeemType: String, redeemToken: String) {
        // The progress dialog is shown before the request starts.
        this.fragment.act.showLoading(R.string.GENERAL_PLEASE_WAIT_DOTS)
        val redeemRepository = AppState.redeemRepository
        val redeemParams =
            RedeemParams(redeemType, redeemToken, redeemRepository, null)
        val redeemResult = LiveDataWrapper.create(
            IoDispatcher2.io,
            redeemParams, ExceptionToFailure
        )
        // Bound to the view's lifecycle owner, not the fragment's own lifecycle.
        redeemResult.observe(
            this.fragment.getViewLifecycleOwner(),
            LoginStateListener(RedeemResultCallback(this.fragment), 2)
        )
    }
}
