package app.core;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import v.VProgressBar;
import v.VRecyclerView;
import v.VText;

/** Views of R.layout.dail_bonus_view: the daily bonus grid with its title, close button and loading bar. */
public final class DailBonusViewBinding implements BindingContract {
    public final ConstraintLayout root;
    public final View closeV;
    public final VProgressBar loading;
    public final VRecyclerView rv;
    public final VText title;

    public DailBonusViewBinding(ConstraintLayout root, View closeV, VProgressBar loading, VRecyclerView rv, VText title) {
        this.root = root;
        this.closeV = closeV;
        this.loading = loading;
        this.rv = rv;
        this.title = title;
    }

    /** The loading bar under the name DailyBonusClickListener reads. */
    public VProgressBar getProgressBar() {
        return loading;
    }
}
