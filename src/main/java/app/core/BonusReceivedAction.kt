/*
 * Shows the bonus-received toast, then runs the wrapped callback.
 */
package app.core

import meow.world.hello.R

class BonusReceivedAction(private val action: ActionCallback): ActionCallback {
   override fun call() {
      ToastUtils.show(R.string.BONUS_RECEIVED)
      action.call()
   }
}
