package app.core

import android.view.View
import dramero.world.android.viewmodel.signin.DailBonusDlgView

/** Fills the daily bonus dialog of the home screen once its layout is inflated. */
class DailBonusInflateCallback(private val fragment: HomeFragment) : CommonDialogFragment.OnViewInflatedListener {
    override fun onViewInflated(view: View, dialog: CommonDialogFragment) {
        (view as DailBonusDlgView).viewModel = fragment.bonusViewModel
        fragment.bonusViewModel.loadDailyBonuses()
    }
}
