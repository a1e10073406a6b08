package app.core

import com.dramero.common.android.app.Act

/** Stops a job that needs a formal account while the user is a visitor, and offers registration. */
object LoginChecker {
    /** True when the user is no formal user: the registration dialog shows and the job stops. */
    @JvmStatic
    fun check(act: Act, type: Int, from: String): Boolean {
        val user = AppState.account.currentUser()
        if (user != null && user.formal) return false
        RegisterDialog(act).show()
        return true
    }
}
