/*
 * Enables the target EventInfo unless the map's "disabled" entry parses as true; an absent entry
 * leaves it enabled.
 */
package app.core;

import java.util.Map;

public final class DisabledAttributeHandler implements MapEventListener {
    @Override
    public final void onEvent(Object target, Map map) {
        ((EventInfo) target).setEnabled(!Boolean.parseBoolean((String) map.get("disabled")));
    }
}
