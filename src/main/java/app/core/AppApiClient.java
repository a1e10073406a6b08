/*
 * Empty subclass of com.google.android.gms.common.api.c with no members of its own.
 */
package app.core;

public class AppApiClient extends com.google.android.gms.common.api.c {
}
