package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dramero.common.android.app.Act;
import com.dramero.common.android.app.FragmentEvent;

/**
 * Fragment that publishes each of its lifecycle callbacks as a FragmentEvent on lifecycleSubject.
 */
public class ActFragment extends Fragment {
    public PushSubscription subscription;
    public ApiClient<FragmentEvent> lifecycleSubject = ApiClient.create();

    @Override
    public void T(Context context) {
        // Each attach gets a fresh subscription. That subscription is the one unsubscribed in Y().
        this.subscription = (PushSubscription) RxUtils.createEmptyObserver();
        // Z() completes the subject, and a terminated subject cannot emit again. Reattaching
        // therefore needs a new one.
        if (RxChecks.isTerminal(this.lifecycleSubject.state.value)) {
            this.lifecycleSubject = ApiClient.create();
        }
        // ATTACH is emitted before the super call.
        this.lifecycleSubject.emit(FragmentEvent.ATTACH);
        super.T(context);
    }

    @Override
    public void X() {
        this.lifecycleSubject.emit(FragmentEvent.DESTROY);
        this.Y = true;
    }

    @Override
    public void Y() {
        this.subscription.unsubscribe();
        this.lifecycleSubject.emit(FragmentEvent.DESTROY_VIEW);
        this.Y = true;
    }

    @Override
    public void Z() {
        this.lifecycleSubject.emit(FragmentEvent.DETACH);
        // DETACH must be emitted before complete(), because nothing is delivered after completion.
        this.lifecycleSubject.complete();
        this.Y = true;
    }

    @Override
    public void d0() {
        this.lifecycleSubject.emit(FragmentEvent.PAUSE);
        this.Y = true;
    }

    @Override
    public void f0() {
        this.Y = true;
        this.lifecycleSubject.emit(FragmentEvent.RESUME);
    }

    @Override
    public final void h0() {
        this.Y = true;
        this.lifecycleSubject.emit(FragmentEvent.START);
    }

    @Override
    public void i0() {
        this.lifecycleSubject.emit(FragmentEvent.STOP);
        this.Y = true;
    }

    public final Act getAct() {
        // A null result passes through the cast. Any non-Act value throws ClassCastException.
        return (Act) q();
    }

    public final void closeAct() {
        // Does nothing when there is no Act.
        if (getAct() != null) {
            getAct().W();
        }
    }

    @Override
    public void j0(View view, Bundle bundle) {
        this.lifecycleSubject.emit(FragmentEvent.CREATE_VIEW);
    }
}
