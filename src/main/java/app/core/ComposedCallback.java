/*
 * Interface combining BaseCallback and NamedNode without adding any members.
 */
package app.core;

public interface ComposedCallback extends BaseCallback, NamedNode {
}
