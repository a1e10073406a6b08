/*
 * Stand-in for ObjectBox's Property (see BoxStore): one stored field of an entity, by its model id
 * and its field name. The one-argument form is the entity's id property.
 */
package io.objectbox;

public class Property<T> {
    public final EntityInfo<T> entity;
    public final int id;
    public final String name;
    public final boolean isId;

    public Property(EntityInfo<T> entity) {
        this(entity, 1, "id", true);
    }

    public Property(EntityInfo<T> entity, int id, String name) {
        this(entity, id, name, false);
    }

    private Property(EntityInfo<T> entity, int id, String name, boolean isId) {
        this.entity = entity;
        this.id = id;
        this.name = name;
        this.isId = isId;
    }
}
