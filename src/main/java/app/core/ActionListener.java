/*
 * Single no-argument callback; implementers put their work in onAction.
 */
package app.core;

public interface ActionListener {
    void onAction();
}
