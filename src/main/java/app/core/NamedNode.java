/*
 * A node with a name that can be wired to input and output nodes.
 */
package app.core;

import java.util.List;

public interface NamedNode {
    String getName();
    void  linkNodes(List<NamedNode> inputs, List<NamedNode> outputs);

}
