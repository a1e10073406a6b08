/*
 * Coroutine scope type whose two constructors both pass the SettingsProto default instance to
 * BaseCoroutineScope.
 */
package app.core;

public final class DefaultSettings extends BaseCoroutineScope implements ScopeMarker {
    public DefaultSettings() {
        super(SettingsProto.getDefaultInstance());
    }

    public DefaultSettings(AppHelper2 ctx) {
        super(SettingsProto.getDefaultInstance());
    }
}
