/*
 * Mutable builder over an ItemList message. Getters read straight from the wrapped instance. Each
 * setter or adder first checks isBuilt, and if it is set, calls copyOnWrite and clears the flag
 * before writing. Setters return this so calls can be chained.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class ItemListBuilder extends MessageBuilder implements LabelMessageOrBuilder {
    public ItemListBuilder() {
        super(ItemList.getDefaultInstance());
    }

    /**
     * The marker argument is ignored, so this constructor starts from the default instance just
     * like the no-argument one.
     */
    public ItemListBuilder(BuilderMarker marker) {
        super(ItemList.getDefaultInstance());
    }

    public final int getCount() {
        return ((ItemList) this.instance).getCount();
    }

    public final long getStartTime() {
        return ((ItemList) this.instance).getStartTime();
    }

    public final long getEndTime() {
        return ((ItemList) this.instance).getEndTime();
    }

    public final Item getItem(int index) {
        return ((ItemList) this.instance).getItem(index);
    }

    public final List getItemsList() {
        // Returns an unmodifiable view of the message's list, so items can only be changed through
        // addItem or setItem.
        return Collections.unmodifiableList(((ItemList) this.instance).getItemsList());
    }

    public final String getLabel() {
        // Reads the message's name field, which is the same field setName writes.
        return ((ItemList) this.instance).getName();
    }

    public final ItemListBuilder addItem(ItemBuilder itemBuilder) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        // The ItemBuilder is built first, so the list receives a finished Item rather than the
        // builder.
        ItemList.addItem((ItemList) this.instance, (Item) itemBuilder.build());
        return this;
    }

    public final ItemListBuilder setCount(int count) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ItemList.setCount((ItemList) this.instance, count);
        return this;
    }

    public final ItemListBuilder setName(String name) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ItemList.setName((ItemList) this.instance, name);
        return this;
    }

    public final ItemListBuilder setItem(int index, Item item) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ItemList.setItem((ItemList) this.instance, index, item);
        return this;
    }
}
