/*
 * Reacts to a bonus status: it shows the bonus image, lazily creates a per-user persisted
 * last-shown value, and opens the daily bonus dialog only when the user's flag is on and the
 * stored time is not today's date.
 */
package app.core

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import dramero.world.android.network.datakt.BonusStatus

internal class BonusDialogLambda(
    private val fragment: HomeFragment,
) : (BonusStatus) -> Unit {
    override fun invoke(status: BonusStatus) {
        fragment.binding.bonusImage
            .setVisible(true)

        val viewModel = fragment.bonusViewModel
        if (viewModel.lastShown == null) {
            val key = "show_dail_bonus_dlg_" + AppState.account.userId()
            viewModel.lastShown = PersistentValue(
                key, 0L,
            )
        }

        var shouldShow = true
        val enabled = AppState.authUser.flags.get()
        if (enabled!!) {
            val time = viewModel.lastShown?.value() as Long? ?: 0L
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            // The same-day check compares yyyy-MM-dd strings; a stored 0 formats to a date decades
            // back, so it never matches.
            if (format.format(Date(time)) == format.format(Date(System.currentTimeMillis()))) {
                shouldShow = false
            }
        } else {
            shouldShow = false
        }

        if (shouldShow) {
            fragment.showDailBonusDialog()
        }
    }
}
