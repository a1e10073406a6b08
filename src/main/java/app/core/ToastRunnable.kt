package app.core

import meow.world.hello.R

/** Tells the user that signing in failed. */
object ToastRunnable : Runnable {
    override fun run() {
        ToastUtils.show(R.string.DRAMERO_THIRD_PART_LOGIN_ERROR_TOAST)
    }
}
