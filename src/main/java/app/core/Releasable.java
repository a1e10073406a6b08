/*
 * Declares one no-argument release method that implementers must provide.
 */
package app.core;

public interface Releasable {
    void release();
}
