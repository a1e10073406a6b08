package com.talvetra.mdp.paycenter.data.db.bean;

import java.nio.Buffer;

import app.core.jd4;
import app.core.na1;
import app.core.nu;
import app.core.ro2;

/** In-memory model definition. */
public class MyObjectBox {

    /**
     * Defines ConsumeCache as entity 2 with properties 1 to 9. The ids and uids must agree with
     * ConsumeCache_ and stay unchanged once data is stored under them.
     */
    private static void buildEntityConsumeCache(ro2 modelBuilder) {
        ro2.a entityBuilder = modelBuilder.new a("ConsumeCache");
        // entity id and uid
        entityBuilder.b();
        entityBuilder.d = 2;
        entityBuilder.e = 5930749146525973731L;
        // last property id and uid
        entityBuilder.b();
        // Must describe the highest property below, ext, with id 9 and the same uid as on the ext
        // line.
        entityBuilder.g = 9;
        entityBuilder.h = 7539086570512341084L;
        // entity flags
        entityBuilder.f = 1;
        ro2.b propertyBuilder = entityBuilder.d("id", 6 /*Long*/);
        propertyBuilder.c(1, 7311853039645494852L);
        propertyBuilder.b(1/*ID*/);
        entityBuilder.d("orderId", 9 /*String*/).c(2, 1140701600990477363L);
        entityBuilder.d("userId", 9 /*String*/).c(3, 1347658984193239112L);
        entityBuilder.d("originalJson", 9 /*String*/).c(4, 6247194573421737779L);
        entityBuilder.d("currencyCode", 9 /*String*/).c(5, 1752294877366180333L);
        entityBuilder.d("currencyAmount", 9 /*String*/).c(6, 20104270674689122L);
        entityBuilder.d("signature", 9 /*String*/).c(7, 6216831574488137907L);
        ro2.b amountBuilder = entityBuilder.d("amount", 5 /*Int*/);
        amountBuilder.c(8, 2187058278801040213L);
        // amount is flagged non-null, so ConsumeCacheCursor writes it without a null check.
        amountBuilder.b(4/*NOT_NULL*/);
        entityBuilder.d("ext", 9 /*String*/).c(9, 7539086570512341084L);
        entityBuilder.c();
    }

    /**
     * Defines PurchaseCache as entity 1 with properties 1 to 8, which must agree with
     * PurchaseCache_.
     */
    private static void buildEntityPurchaseCache(ro2 modelBuilder) {
        ro2.a entityBuilder = modelBuilder.new a("PurchaseCache");
        // entity id and uid
        entityBuilder.b();
        entityBuilder.d = 1;
        entityBuilder.e = 7912508944521628156L;
        // last property id and uid
        entityBuilder.b();
        // Must describe ext, the last property, with id 8 and the same uid as on the ext line.
        entityBuilder.g = 8;
        entityBuilder.h = 3180877495561433686L;
        // entity flags
        entityBuilder.f = 1;
        ro2.b propertyBuilder = entityBuilder.d("id", 6 /*Long*/);
        propertyBuilder.c(1, 8477333697340387469L);
        propertyBuilder.b(1/*ID*/);
        entityBuilder.d("productId", 9 /*String*/).c(2, 7406530355568664852L);
        entityBuilder.d("originalJson", 9 /*String*/).c(3, 2814115876371729010L);
        entityBuilder.d("signature", 9 /*String*/).c(4, 8828332263203251321L);
        entityBuilder.d("orderId", 9 /*String*/).c(5, 7301715902909659789L);
        entityBuilder.d("userId", 9 /*String*/).c(6, 1916515649682369741L);
        entityBuilder.d("token", 9 /*String*/).c(7, 2515591014554718472L);
        entityBuilder.d("ext", 9 /*String*/).c(8, 3180877495561433686L);
        entityBuilder.c();
    }

    /**
     * Pairs the serialized model with the metadata of both entities it defines.
     */
    public static nu builder() {
        nu builder = new nu(getModel());
        PurchaseCache_ purchaseCacheInfo = PurchaseCache_.__INSTANCE;
        builder.e.add(purchaseCacheInfo);
        ConsumeCache_ consumeCacheInfo = ConsumeCache_.__INSTANCE;
        builder.e.add(consumeCacheInfo);
        return builder;
    }

    private static byte[] getModel() {
        ro2 modelBuilder = new ro2();
        // last entity id and uid
        modelBuilder.c = 2;
        // Matches ConsumeCache's entity id 2 and uid, the highest entity defined below.
        modelBuilder.d = 5930749146525973731L;
        // remaining id/uid pairs start at zero
        Integer zeroId = modelBuilder.e = 0;
        Long zeroUid = modelBuilder.f = 0L;
        modelBuilder.g = zeroId;
        modelBuilder.h = zeroUid;
        buildEntityPurchaseCache(modelBuilder);
        buildEntityConsumeCache(modelBuilder);

        // serialize the model into a flat buffer
        int nameOffset = modelBuilder.a.h("default");
        int entitiesOffset = modelBuilder.a(modelBuilder.b);
        modelBuilder.a.q(9);
        modelBuilder.a.e(1, nameOffset);
        modelBuilder.a.b(0, (int) 2L);
        modelBuilder.a.c(2, 1L);
        modelBuilder.a.e(3, entitiesOffset);
        // This is always 2 from the assignment above, so this pair is always written.
        Integer lastEntityId = modelBuilder.c;
        if (lastEntityId != null) {
            int idUidOffset = jd4.c(modelBuilder.a, lastEntityId.intValue(), modelBuilder.d);
            modelBuilder.a.g(4, idUidOffset);
        }
        Integer secondId = modelBuilder.e;
        if (secondId != null) {
            int idUidOffset = jd4.c(modelBuilder.a, secondId.intValue(), modelBuilder.f);
            modelBuilder.a.g(5, idUidOffset);
        }
        Integer thirdId = modelBuilder.g;
        if (thirdId != null) {
            int idUidOffset = jd4.c(modelBuilder.a, thirdId.intValue(), modelBuilder.h);
            modelBuilder.a.g(7, idUidOffset);
        }
        int modelOffset = modelBuilder.a.i();
        na1 flatBuilder = modelBuilder.a;
        flatBuilder.m(flatBuilder.c, 4);
        flatBuilder.d(modelOffset);
        ((Buffer) flatBuilder.a).position(flatBuilder.b_3);
        flatBuilder.g = true;
        return modelBuilder.a.o();
    }
}
