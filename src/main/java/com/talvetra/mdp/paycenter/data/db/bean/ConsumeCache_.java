package com.talvetra.mdp.paycenter.data.db.bean;

import app.core.ge3;
import app.core.ir1;
import app.core.u01;
import app.core.vk0;

/**
 * Static metadata for ConsumeCache: entity id 2 and property ids 2 to 9. These must match
 * buildEntityConsumeCache in MyObjectBox.
 */
public final class ConsumeCache_ implements u01<ConsumeCache> {

    public final static String __ENTITY_NAME = "ConsumeCache";

    public final static String __DB_NAME = "ConsumeCache";

    public final static int __ENTITY_ID = 2;

    public final static Class<ConsumeCache> __ENTITY_CLASS = ConsumeCache.class;

    public final static vk0<ConsumeCache> __CURSOR_FACTORY = new ConsumeCacheCursor.Factory();

    public final static ConsumeCacheIdGetter __ID_GETTER = new ConsumeCacheIdGetter();

    /**
     * Declared before the properties below, which take it in their constructors. Moving it after
     * them would hand them null during static initialization.
     */
    public final static ConsumeCache_ __INSTANCE = new ConsumeCache_();

    public final static ge3<ConsumeCache> id = new ge3<>(__INSTANCE);

    /**
     * Ids 2 to 9 mirror the model ids in MyObjectBox. Changing one here alone puts cursor writes
     * out of step with the schema.
     */
    public final static ge3<ConsumeCache> orderId = new ge3<>(__INSTANCE, 2, "orderId");

    public final static ge3<ConsumeCache> userId = new ge3<>(__INSTANCE, 3, "userId");

    public final static ge3<ConsumeCache> originalJson = new ge3<>(__INSTANCE, 4, "originalJson");

    public final static ge3<ConsumeCache> currencyCode = new ge3<>(__INSTANCE, 5, "currencyCode");

    public final static ge3<ConsumeCache> currencyAmount = new ge3<>(__INSTANCE, 6, "currencyAmount");

    public final static ge3<ConsumeCache> signature = new ge3<>(__INSTANCE, 7, "signature");

    public final static ge3<ConsumeCache> amount = new ge3<>(__INSTANCE, 8, "amount");

    public final static ge3<ConsumeCache> ext = new ge3<>(__INSTANCE, 9, "ext");

    /**
     * Same order as the model's property ids, with id first.
     */
    @SuppressWarnings("unchecked")
    public final static ge3<ConsumeCache>[] __ALL_PROPERTIES = new ge3[] {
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

    public final static ge3<ConsumeCache> __ID_PROPERTY = id;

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
    public ge3<ConsumeCache>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public ge3<ConsumeCache> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public ir1<ConsumeCache> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public vk0<ConsumeCache> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Supplies ConsumeCacheCursor.getId through __ID_GETTER.
     */
    public static final class ConsumeCacheIdGetter implements ir1<ConsumeCache> {
        @Override
        public long getId(ConsumeCache object) {
            return object.getId();
        }
    }

}
