/*
 * Stand-in for ObjectBox's ModelBuilder (see BoxStore): collects the generated model (entities and
 * their properties with ids, uids, types and flags) and writes it as lines of text, one
 * "E id uid flags name" per entity followed by one "P id uid type flags name" per property.
 * BoxStore reads it back to check the entities it is given against it.
 */
package io.objectbox;

import java.nio.charset.StandardCharsets;

public class ModelBuilder {
    private final StringBuilder text = new StringBuilder();
    private int lastEntityId;
    private long lastEntityUid;
    private int lastIndexId;
    private long lastIndexUid;
    private int lastRelationId;
    private long lastRelationUid;

    public ModelBuilder lastEntityId(int id, long uid) {
        lastEntityId = id;
        lastEntityUid = uid;
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        lastIndexId = id;
        lastIndexUid = uid;
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        lastRelationId = id;
        lastRelationUid = uid;
        return this;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    /**
     * Writes plain text lines, headed by an M line of the last ids, instead of ObjectBox's
     * FlatBuffers model bytes, so only this stub's BoxStore can read it.
     */
    public byte[] build() {
        String head = "M " + lastEntityId + " " + lastEntityUid + " " + lastIndexId + " " + lastIndexUid + " "
                + lastRelationId + " " + lastRelationUid + "\n";
        return (head + text).getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        private final String name;
        private final StringBuilder properties = new StringBuilder();
        private int id;
        private long uid;
        private int flags;
        private PropertyBuilder property;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            this.id = id;
            this.uid = uid;
            return this;
        }

        /**
         * Both arguments are ignored here, while ObjectBox records the last property id and uid in
         * the model.
         */
        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            finishProperty();
            property = new PropertyBuilder(name, type);
            return property;
        }

        public ModelBuilder entityDone() {
            finishProperty();
            text.append("E ").append(id).append(' ').append(uid).append(' ').append(flags).append(' ').append(name)
                    .append('\n').append(properties);
            return ModelBuilder.this;
        }

        private void finishProperty() {
            if (property != null) {
                properties.append("P ").append(property.id).append(' ').append(property.uid).append(' ')
                        .append(property.type).append(' ').append(property.flags).append(' ')
                        .append(property.name).append('\n');
                property = null;
            }
        }
    }

    public class PropertyBuilder {
        private final String name;
        private final int type;
        private int id;
        private long uid;
        private int flags;

        PropertyBuilder(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            this.uid = uid;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }
    }
}
