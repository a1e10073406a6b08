/*
 * Adds to ApiBase a setter that receives a CancellableJob, and is marked as a Kotlin error-level
 * deprecation.
 */
package app.core;

import kotlin.DeprecationLevel;

@kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "This is internal API and may be removed in the future releases")
public interface ApiCallback extends ApiBase {
    void setCallback(CancellableJob job);
}
