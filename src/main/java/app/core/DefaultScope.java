/*
 * The no-argument constructor passes the main dispatcher to the base scope, and the one taking a
 * context element passes the I/O dispatcher instead.
 */
package app.core;

public final class DefaultScope extends BaseCoroutineScope implements ScopeMarker {
    public DefaultScope() {
        super(MainDispatcher.getInstance());
    }

    public DefaultScope(ContextElement contextElement) {
        super(IoDispatcher.getInstance());
    }
}
