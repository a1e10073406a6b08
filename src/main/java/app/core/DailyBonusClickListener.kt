/*
 * Claims a daily bonus from the bonus dialog's list. Only items whose status is "activeClaimable"
 * react to a tap. A tap shows the progress bar and sends a "checkIn" request with the item's id on
 * a background dispatcher. The result goes to DailyBonusLambda together with BonusReceivedAction
 * and the dialog's view model.
 */
package app.core

import android.view.View
import java.util.Objects
import v.VProgressBar
import dramero.world.android.network.datakt.CheckInInfo
import dramero.world.android.network.datakt.DailBonus
import dramero.world.android.viewmodel.signin.DailBonusDlgView

class DailyBonusClickListener(val view: DailBonusDlgView, val action: ActionCallback) : RecyclerAdapter.OnItemClickListener<Any?> {
    override fun onItemClick(adapter: RecyclerAdapter<Any?, *>, view: View, position: Int) {
        // Every item in the adapter must be a DailBonus, or this cast throws ClassCastException.
        val item = adapter.items[position] as DailBonus
        if (item.status == "activeClaimable") {
            ViewHelper.setVisible(this.view.binding.progressBar as VProgressBar, true)
            val viewModel = this.view.viewModel
            if (viewModel != null) {
                val id = item.id
                val suc = BonusReceivedAction(this.action)
                // With a null id, no request is sent.
                if (id != null) {
                    val info = CheckInInfo("checkIn", id)
                    // This throws NullPointerException if bonusRepo is null, before any request
                    // starts.
                    Objects.requireNonNull(AppState.bonusRepo)
                    val data = LiveDataBuilder.liveDataCatching(AppDispatchers.background, { CheckInInfoFetcher(info).fetch() }, FailureResultMapper)
                    // observed with the app-wide owner so the result arrives even if the dialog is gone
                    data.observe(AppState, ObserverWrapper(DailyBonusLambda(suc, viewModel), 4))
                }
            }
        }
    }
}
