/*
 * Declares an empty interface with no members, so it serves only as a type marker.
 */
package app.core;

public interface Marker3 {
}
