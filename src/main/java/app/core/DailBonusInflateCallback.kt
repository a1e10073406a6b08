package app.core

import android.view.View
import dramero.world.android.viewmodel.signin.DailBonusDlgView

/** Fills the daily bonus dialog of the home screen once its layout is inflated. */
class DailBonusInflateCallback(private val fragment: HomeFragment) : CommonDialogFragment.OnViewInflatedListener {
    override fun onViewInflated(view: View, dialog: CommonDialogFragment) {
        (view as DailBonusDlgView).viewModel = fragment.bonusViewModel
        // A tap on today's day claims it; once the bonus is received the dialog closes.
        (view.binding.rv.adapter as DailyBonusAdapter).onItemClickListener = DailyBonusClickListener(view, ActionCallback { dialog.dismiss() })
        ViewHelper.setDebouncedClickListener(view.binding.closeV, ViewActionCallback(dialog, 0), null)
        fragment.bonusViewModel.loadDailyBonuses()
    }
}
