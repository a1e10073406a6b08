package com.talvetra.mdp.paycenter.data.db.bean;

import app.core.ge3;
import app.core.ir1;
import app.core.u01;
import app.core.vk0;

/**
 * Static metadata for PurchaseCache: entity id 1 and property ids 2 to 8. These must match
 * buildEntityPurchaseCache in MyObjectBox.
 */
public final class PurchaseCache_ implements u01<PurchaseCache> {

    public final static String __ENTITY_NAME = "PurchaseCache";

    public final static String __DB_NAME = "PurchaseCache";

    public final static int __ENTITY_ID = 1;

    public final static Class<PurchaseCache> __ENTITY_CLASS = PurchaseCache.class;

    public final static vk0<PurchaseCache> __CURSOR_FACTORY = new PurchaseCacheCursor.Factory();

    public final static PurchaseCacheIdGetter __ID_GETTER = new PurchaseCacheIdGetter();

    /**
     * Must stay above the properties, which receive it at static initialization. Placed after
     * them, they would get null.
     */
    public final static PurchaseCache_ __INSTANCE = new PurchaseCache_();

    public final static ge3<PurchaseCache> id = new ge3<>(__INSTANCE);

    /**
     * Ids 2 to 8 mirror the model in MyObjectBox and must change together with it.
     */
    public final static ge3<PurchaseCache> productId = new ge3<>(__INSTANCE, 2, "productId");

    public final static ge3<PurchaseCache> originalJson = new ge3<>(__INSTANCE, 3, "originalJson");

    public final static ge3<PurchaseCache> signature = new ge3<>(__INSTANCE, 4, "signature");

    public final static ge3<PurchaseCache> orderId = new ge3<>(__INSTANCE, 5, "orderId");

    public final static ge3<PurchaseCache> userId = new ge3<>(__INSTANCE, 6, "userId");

    public final static ge3<PurchaseCache> token = new ge3<>(__INSTANCE, 7, "token");

    public final static ge3<PurchaseCache> ext = new ge3<>(__INSTANCE, 8, "ext");

    /**
     * Same order as the model's property ids, with id first.
     */
    @SuppressWarnings("unchecked")
    public final static ge3<PurchaseCache>[] __ALL_PROPERTIES = new ge3[] {
            id,
            productId,
            originalJson,
            signature,
            orderId,
            userId,
            token,
            ext
    };

    public final static ge3<PurchaseCache> __ID_PROPERTY = id;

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
    public ge3<PurchaseCache>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public ge3<PurchaseCache> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public ir1<PurchaseCache> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public vk0<PurchaseCache> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Supplies PurchaseCacheCursor.getId through __ID_GETTER.
     */
    public static final class PurchaseCacheIdGetter implements ir1<PurchaseCache> {
        @Override
        public long getId(PurchaseCache object) {
            return object.getId();
        }
    }

}
