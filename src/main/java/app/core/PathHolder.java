/*
 * Holds one static Path instance shared by every caller in the process.
 */
package app.core;

import android.graphics.Path;

public final class PathHolder {

    /* Shared reusable path. */
    public static final Path sharedPath = new Path();

}
