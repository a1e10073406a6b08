/*
 * Declares one factory method that builds a NamedNode from a context and a layout.
 */
package app.core;

public interface ComponentFactory {
    NamedNode create(ComponentContext componentContext, ComponentLayout componentLayout);
}
