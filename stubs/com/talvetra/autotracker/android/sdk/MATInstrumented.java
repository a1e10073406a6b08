/*
 * Stand-in for the maker's auto-tracking SDK (not in the tree, not served): the marker that its
 * build step puts on a click handler that it has instrumented. The app's handlers call
 * app.core.ViewTracker.trackClick themselves.
 */
package com.talvetra.autotracker.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface MATInstrumented {
}
