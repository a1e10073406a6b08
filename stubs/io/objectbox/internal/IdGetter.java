/* Stand-in for ObjectBox's IdGetter (see io.objectbox.BoxStore): reads an entity's id. */
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T entity);
}
