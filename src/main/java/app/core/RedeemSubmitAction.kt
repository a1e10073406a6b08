/*
 * Called with a redeem type and token from the home fragment. It shows a wait dialog, then builds
 * a LiveData that runs the redeem call on the IO dispatcher. The result is handed to
 * RedeemResultCallback for this fragment.
 */
package app.core

import meow.world.hello.R

class RedeemSubmitAction(val fragment: HomeFragment) : Function2<String, String, Unit> {
    override fun invoke(redeemType: String, redeemToken: String) {
        this.fragment.act.showLoading(R.string.GENERAL_PLEASE_WAIT_DOTS)
        val redeemRepository = CharacterApi.INSTANCE
        val redeemParams =
            RedeemParams(redeemType, redeemToken, redeemRepository, null)
        // A failure that the call throws arrives as a failed Result.
        val redeemResult = LiveDataBuilder.build(
            IoDispatcher2.io,
            redeemParams
        )
        // The view lifecycle owner stops updates once the fragment's view is destroyed, so no
        // result reaches a view that no longer exists.
        redeemResult.observe(
            this.fragment.getViewLifecycleOwner(),
            CallbackObserver(RedeemResultCallback(this.fragment), 2)
        )
    }
}
