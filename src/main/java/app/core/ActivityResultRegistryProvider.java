/*
 * Exposes an ActivityResultRegistry through one getter that implementers supply.
 */
package app.core;

import androidx.activity.result.ActivityResultRegistry;

public interface ActivityResultRegistryProvider {
    ActivityResultRegistry getRegistry();
}
