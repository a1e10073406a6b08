/*
 * Interface that exposes a CancellationException for a job, marked as an error-level deprecation
 * so Kotlin callers cannot use it.
 */
package app.core;

import java.util.concurrent.CancellationException;

import kotlin.DeprecationLevel;

@kotlin.Deprecated(
        level = DeprecationLevel.ERROR,
        message = "This is internal API and may be removed in the future releases"
)
public interface CancellableJob extends ApiBase {

    CancellationException getCancellation();
}
