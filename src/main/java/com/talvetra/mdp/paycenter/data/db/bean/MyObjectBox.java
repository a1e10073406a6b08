package com.talvetra.mdp.paycenter.data.db.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/** In-memory model definition. */
public class MyObjectBox {

    /**
     * Defines ConsumeCache as entity 2 with properties 1 to 9. The ids and uids must agree with
     * ConsumeCache_ and stay unchanged once data is stored under them.
     */
    private static void buildEntityConsumeCache(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ConsumeCache");
        // entity id and uid
        entityBuilder.id(2, 5930749146525973731L);
        // last property id and uid
        // Must describe the highest property below, ext, with id 9 and the same uid as on the ext
        // line.
        entityBuilder.lastPropertyId(9, 7539086570512341084L);
        // entity flags
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6 /*Long*/);
        propertyBuilder.id(1, 7311853039645494852L);
        propertyBuilder.flags(1/*ID*/);
        entityBuilder.property("orderId", 9 /*String*/).id(2, 1140701600990477363L);
        entityBuilder.property("userId", 9 /*String*/).id(3, 1347658984193239112L);
        entityBuilder.property("originalJson", 9 /*String*/).id(4, 6247194573421737779L);
        entityBuilder.property("currencyCode", 9 /*String*/).id(5, 1752294877366180333L);
        entityBuilder.property("currencyAmount", 9 /*String*/).id(6, 20104270674689122L);
        entityBuilder.property("signature", 9 /*String*/).id(7, 6216831574488137907L);
        ModelBuilder.PropertyBuilder amountBuilder = entityBuilder.property("amount", 5 /*Int*/);
        amountBuilder.id(8, 2187058278801040213L);
        // amount is flagged non-null, so ConsumeCacheCursor writes it without a null check.
        amountBuilder.flags(4/*NOT_NULL*/);
        entityBuilder.property("ext", 9 /*String*/).id(9, 7539086570512341084L);
        entityBuilder.entityDone();
    }

    /**
     * Defines PurchaseCache as entity 1 with properties 1 to 8, which must agree with
     * PurchaseCache_.
     */
    private static void buildEntityPurchaseCache(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PurchaseCache");
        // entity id and uid
        entityBuilder.id(1, 7912508944521628156L);
        // last property id and uid
        // Must describe ext, the last property, with id 8 and the same uid as on the ext line.
        entityBuilder.lastPropertyId(8, 3180877495561433686L);
        // entity flags
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6 /*Long*/);
        propertyBuilder.id(1, 8477333697340387469L);
        propertyBuilder.flags(1/*ID*/);
        entityBuilder.property("productId", 9 /*String*/).id(2, 7406530355568664852L);
        entityBuilder.property("originalJson", 9 /*String*/).id(3, 2814115876371729010L);
        entityBuilder.property("signature", 9 /*String*/).id(4, 8828332263203251321L);
        entityBuilder.property("orderId", 9 /*String*/).id(5, 7301715902909659789L);
        entityBuilder.property("userId", 9 /*String*/).id(6, 1916515649682369741L);
        entityBuilder.property("token", 9 /*String*/).id(7, 2515591014554718472L);
        entityBuilder.property("ext", 9 /*String*/).id(8, 3180877495561433686L);
        entityBuilder.entityDone();
    }

    /**
     * Pairs the serialized model with the metadata of both entities it defines.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        PurchaseCache_ purchaseCacheInfo = PurchaseCache_.__INSTANCE;
        builder.entity(purchaseCacheInfo);
        ConsumeCache_ consumeCacheInfo = ConsumeCache_.__INSTANCE;
        builder.entity(consumeCacheInfo);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Matches ConsumeCache's entity id 2 and uid, the highest entity defined below.
        modelBuilder.lastEntityId(2, 5930749146525973731L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityPurchaseCache(modelBuilder);
        buildEntityConsumeCache(modelBuilder);
        return modelBuilder.build();
    }
}
