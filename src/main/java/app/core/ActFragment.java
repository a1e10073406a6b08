package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dramero.common.android.app.Act;
import com.dramero.common.android.app.FragmentEvent;

import rx.Subscription;

/**
 * Fragment that publishes each of its lifecycle callbacks as a FragmentEvent on lifecycleSubject.
 */
public class ActFragment extends Fragment {
    public Subscription subscription;
    public ApiClient<FragmentEvent> lifecycleSubject = ApiClient.create();

    @Override
    public void onAttach(Context context) {
        // Each attach gets a fresh subscription. That subscription is the one unsubscribed in onDestroyView().
        this.subscription = (Subscription) RxUtils.createEmptyObserver();
        // onDetach() completes the subject, and a terminated subject cannot emit again. Reattaching
        // therefore needs a new one.
        if (this.lifecycleSubject.isCompleted()) {
            this.lifecycleSubject = ApiClient.create();
        }
        // ATTACH is emitted before the super call.
        this.lifecycleSubject.emit(FragmentEvent.ATTACH);
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        this.lifecycleSubject.emit(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        this.subscription.unsubscribe();
        this.lifecycleSubject.emit(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        this.lifecycleSubject.emit(FragmentEvent.DETACH);
        // DETACH must be emitted before complete(), because nothing is delivered after completion.
        this.lifecycleSubject.complete();
        super.onDetach();
    }

    @Override
    public void onPause() {
        this.lifecycleSubject.emit(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.lifecycleSubject.emit(FragmentEvent.RESUME);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.lifecycleSubject.emit(FragmentEvent.START);
    }

    @Override
    public void onStop() {
        this.lifecycleSubject.emit(FragmentEvent.STOP);
        super.onStop();
    }

    public final Act getAct() {
        // A null result passes through the cast. Any non-Act value throws ClassCastException.
        return (Act) getActivity();
    }

    /** The host Act, under the name the fragments' handlers call. */
    public final Act act() {
        return getAct();
    }

    public final void closeAct() {
        // Does nothing when there is no Act.
        if (getAct() != null) {
            getAct().finish();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.lifecycleSubject.emit(FragmentEvent.CREATE_VIEW);
    }

    /** Called when the page that holds this fragment is shown or hidden; pagers pass it on to their pages. */
    public void onVisibilityChanged(boolean visible) {
    }
}
