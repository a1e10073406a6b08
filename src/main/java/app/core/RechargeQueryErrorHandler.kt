/*
 * Handles a failed recharge-channel query: it logs the message, emits null to channel subscribers,
 * dismisses the pay UI when asked, and records a page view with the user and session ids.
 */
package app.core

import com.dramero.common.android.app.Act

class RechargeQueryErrorHandler(val resetOnFail: Boolean, val act: Act) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        ImageCodecUtils.logInfo("PayCenter", "queryRechargeChannels failed:" + t.message)
        DiamondBalanceHelper.channelsSubject.emit(null)
        if (resetOnFail) {
            DiamondBalanceHelper.dismissSafely(act)
        }
        val tracker = AppState.track
        val userId = AppState.account.userId()
        // A null user id is sent as an empty string.
        tracker.trackPageView("p_pay_mm_session_failed_report", hashMapOf(
            *arrayOf("userId" to (userId ?: ""), "sessionId" to AppState.account.sessionId())
        ))
    }
}
