/*
 * Wraps a Set through SetCollectionBase and, on an error callback, dispatches the ON_ERROR
 * listener call through the base's dispatch.
 */
package app.core;

import java.util.Set;

public final class SetCollectionHolder extends SetCollectionBase implements ErrorCallback {
    public SetCollectionHolder(Set set) {
        super(set);
    }

    @Override
    public final void onError() {
        dispatch(ListenerCalls.ON_ERROR);
    }
}
