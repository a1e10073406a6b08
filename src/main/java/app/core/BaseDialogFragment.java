package app.core;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dramero.common.android.app.LifecycleEvent;

/**
 * Base of the app's dialogs: it publishes its lifecycle, knows whether it is shown, and lets the
 * screen decorate a custom content view with the actions that close it.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public final ApiClient<LifecycleEvent> lifecycleEvents = ApiClient.create();
    public boolean resumed = false;
    public int layoutRes = 0;
    public DialogBuildParams buildParams;
    public DecorateView decorateView;

    /** The actions that a decorated view may take on its dialog. */
    public interface DialogActions {
        void performDismiss();
    }

    /** Fills in a custom content view once it is inflated. */
    public interface DecorateView {
        void decorate(View view, DialogActions actions);
    }

    public final void setDecorateView(DecorateView decorateView) {
        this.decorateView = decorateView;
    }

    public final boolean isAddedToHost() {
        return isAdded();
    }

    public void show(FragmentActivity activity) {
        if (!activity.isFinishing() && !activity.getSupportFragmentManager().isStateSaved()) {
            show(activity.getSupportFragmentManager(), getClass().getSimpleName());
        }
    }

    public final void dismissDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    public final void closeDialog() {
        dismissDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        lifecycleEvents.emit(LifecycleEvent.DISMISSED);
    }
}
