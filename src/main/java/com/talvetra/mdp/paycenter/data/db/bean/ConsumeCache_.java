/*
 * Describes the ConsumeCache entity to ObjectBox: its names, numeric ids, property list, id getter
 * and cursor factory. MyObjectBox.builder registers __INSTANCE with the store, and
 * ConsumeCacheCursor reads the property ids from here. The static fields initialize top to bottom,
 * so their declaration order matters.
 */
package com.talvetra.mdp.paycenter.data.db.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ConsumeCache_ implements EntityInfo<ConsumeCache> {

    public final static String __ENTITY_NAME = "ConsumeCache";

    public final static String __DB_NAME = "ConsumeCache";

    /**
     * Matches the entity id 2 given to ConsumeCache in the MyObjectBox model.
     */
    public final static int __ENTITY_ID = 2;

    public final static Class<ConsumeCache> __ENTITY_CLASS = ConsumeCache.class;

    /**
     * Handed to the store via getCursorFactory; it builds a ConsumeCacheCursor each time the store
     * asks.
     */
    public final static CursorFactory<ConsumeCache> __CURSOR_FACTORY = new ConsumeCacheCursor.Factory();

    public final static ConsumeCacheIdGetter __ID_GETTER = new ConsumeCacheIdGetter();

    /**
     * Created before the properties below, which pass it to their constructors; declaring it later
     * would hand them null.
     */
    public final static ConsumeCache_ __INSTANCE = new ConsumeCache_();

    public final static Property<ConsumeCache> id = new Property<>(__INSTANCE);

    /**
     * Property ids 2 to 9 match the ids set for each property in the MyObjectBox model, and
     * ConsumeCacheCursor copies them at load.
     */
    public final static Property<ConsumeCache> orderId = new Property<>(__INSTANCE, 2, "orderId");

    public final static Property<ConsumeCache> userId = new Property<>(__INSTANCE, 3, "userId");

    public final static Property<ConsumeCache> originalJson = new Property<>(__INSTANCE, 4, "originalJson");

    public final static Property<ConsumeCache> currencyCode = new Property<>(__INSTANCE, 5, "currencyCode");

    public final static Property<ConsumeCache> currencyAmount = new Property<>(__INSTANCE, 6, "currencyAmount");

    public final static Property<ConsumeCache> signature = new Property<>(__INSTANCE, 7, "signature");

    public final static Property<ConsumeCache> amount = new Property<>(__INSTANCE, 8, "amount");

    public final static Property<ConsumeCache> ext = new Property<>(__INSTANCE, 9, "ext");

    /**
     * Declared after every property it lists, so no element is null.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ConsumeCache>[] __ALL_PROPERTIES = new Property[] {
            id,
            orderId,
            userId,
            originalJson,
            currencyCode,
            currencyAmount,
            signature,
            amount,
            ext
    };

    public final static Property<ConsumeCache> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ConsumeCache> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<ConsumeCache>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<ConsumeCache> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ConsumeCache> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ConsumeCache> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id from the object; ConsumeCacheCursor.getId uses this same instance.
     */
    public static final class ConsumeCacheIdGetter implements IdGetter<ConsumeCache> {
        @Override
        public long getId(ConsumeCache object) {
            return object.getId();
        }
    }

}
