/*
 * Builds a new EventCallbackDispatcher on each createBundle call, from the current session and map
 * held by two value suppliers.
 */
package app.core;

import java.util.Map;

public final class ConfigSupplier implements ContextProvider {

    public final ValueSupplier sessionSource;
    public final ValueSupplier mapSource;

    public ConfigSupplier(ValueSupplier sessionSource,
                          ValueSupplier mapSource) {
        this.sessionSource = sessionSource;
        this.mapSource = mapSource;
    }

    @Override
    public EventCallbackDispatcher createBundle() {
        // The session supplier's value must be a SendSession, while mapSource itself, not its
        // value, must be a MapSupplier; either mismatch throws ClassCastException.
        SendSession sendSession = (SendSession) sessionSource.getValue();
        MapSupplier map = (MapSupplier) mapSource;
        Map value = map.getValue();

        return new EventCallbackDispatcher(sendSession, value);
    }
}
