/*
 * Coroutine scope built on the shared default DelegateState; both constructors do the same, and
 * the marker argument is ignored.
 */
package app.core;

public final class DefaultDelegate extends BaseCoroutineScope implements ScopeMarker {
    public DefaultDelegate() {
        super(DelegateState.getDefaultInstance());
    }

    public DefaultDelegate(CreationMarker marker) {
        super(DelegateState.getDefaultInstance());
    }
}
