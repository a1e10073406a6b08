/*
 * Describes the PurchaseCache entity to ObjectBox: its names, numeric ids, property list, id
 * getter and cursor factory. MyObjectBox.builder registers __INSTANCE with the store, and
 * PurchaseCacheCursor copies its property ids from here. The static fields initialize top to
 * bottom, so their declaration order matters.
 */
package com.talvetra.mdp.paycenter.data.db.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PurchaseCache_ implements EntityInfo<PurchaseCache> {

    public final static String __ENTITY_NAME = "PurchaseCache";

    public final static String __DB_NAME = "PurchaseCache";

    /**
     * Matches the entity id 1 given to PurchaseCache in the MyObjectBox model.
     */
    public final static int __ENTITY_ID = 1;

    public final static Class<PurchaseCache> __ENTITY_CLASS = PurchaseCache.class;

    /**
     * Handed to the store via getCursorFactory; it builds a PurchaseCacheCursor each time the
     * store asks.
     */
    public final static CursorFactory<PurchaseCache> __CURSOR_FACTORY = new PurchaseCacheCursor.Factory();

    public final static PurchaseCacheIdGetter __ID_GETTER = new PurchaseCacheIdGetter();

    /**
     * Created before the properties below, which pass it to their constructors; declaring it later
     * would hand them null.
     */
    public final static PurchaseCache_ __INSTANCE = new PurchaseCache_();

    public final static Property<PurchaseCache> id = new Property<>(__INSTANCE);

    /**
     * Property ids 2 to 8 match those set in the MyObjectBox model, and PurchaseCacheCursor copies
     * them at load.
     */
    public final static Property<PurchaseCache> productId = new Property<>(__INSTANCE, 2, "productId");

    public final static Property<PurchaseCache> originalJson = new Property<>(__INSTANCE, 3, "originalJson");

    public final static Property<PurchaseCache> signature = new Property<>(__INSTANCE, 4, "signature");

    public final static Property<PurchaseCache> orderId = new Property<>(__INSTANCE, 5, "orderId");

    public final static Property<PurchaseCache> userId = new Property<>(__INSTANCE, 6, "userId");

    public final static Property<PurchaseCache> token = new Property<>(__INSTANCE, 7, "token");

    public final static Property<PurchaseCache> ext = new Property<>(__INSTANCE, 8, "ext");

    /**
     * Declared after every property it lists, so no element is null.
     */
    @SuppressWarnings("unchecked")
    public final static Property<PurchaseCache>[] __ALL_PROPERTIES = new Property[] {
            id,
            productId,
            originalJson,
            signature,
            orderId,
            userId,
            token,
            ext
    };

    public final static Property<PurchaseCache> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<PurchaseCache> getEntityClass() {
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
    public Property<PurchaseCache>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<PurchaseCache> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PurchaseCache> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PurchaseCache> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id from the object; PurchaseCacheCursor.getId uses this same instance.
     */
    public static final class PurchaseCacheIdGetter implements IdGetter<PurchaseCache> {
        @Override
        public long getId(PurchaseCache object) {
            return object.getId();
        }
    }

}
