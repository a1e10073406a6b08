/*
 * Abstract session base that passes null to `SessionCore` and defines `FLAG_NONE`.
 */
package app.core;

public abstract class BaseSession extends SessionCore implements SessionHandle {
    public static final int FLAG_NONE = 0;

    protected BaseSession() {
        super(null);
    }
}
