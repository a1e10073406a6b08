/*
 * Scope whose two constructors both pass SignalRecord's default instance up to the base scope; the
 * second constructor ignores its argument.
 */
package app.core;

public final class SignalDefaults extends BaseCoroutineScope implements ScopeMarker {
    public SignalDefaults() {
        super(SignalRecord.defaultInstance());
    }

    public SignalDefaults(BuilderTag previousScope) {
        super(SignalRecord.defaultInstance());
    }
}
