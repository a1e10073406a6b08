package app.core

/** A device login step that can be started over; startLogin begins a fresh login. */
class DeviceLoginFragment(private val startLogin: () -> Unit) {
    fun restartLogin() = startLogin()
}
