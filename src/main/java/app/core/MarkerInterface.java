package app.core;

import androidx.lifecycle.LifecycleObserver;

/**
 * An interface which does not have any code inside.
 */
public interface MarkerInterface extends LifecycleObserver {
}
