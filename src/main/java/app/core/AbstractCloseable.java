/*
 * Fixes onComplete as a final no-op, so subclasses cannot override it.
 */
package app.core;

public abstract class AbstractCloseable implements CloseableCallback {

    @Override
    public final void onComplete() {}
}
