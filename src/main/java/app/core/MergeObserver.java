package app.core;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Passes each value of a source on to the mediator that it was added to.
 */
public final class MergeObserver<T> implements Observer<T> {
    private final MediatorLiveData<T> target;

    public MergeObserver(MediatorLiveData<T> target) {
        this.target = target;
    }

    @Override
    public void onChanged(T value) {
        target.setValue(value);
    }
}
