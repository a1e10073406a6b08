/*
 * Writes PurchaseCache objects into an ObjectBox store through a native cursor tied to one
 * transaction. Property ids come from PurchaseCache_, whose cursor factory is the Factory here.
 * put sends the seven strings in two native collect calls, skips nulls, and stores the assigned id
 * back on the object.
 */
package com.talvetra.mdp.paycenter.data.db.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class PurchaseCacheCursor extends Cursor<PurchaseCache> {
    private static final PurchaseCache_.PurchaseCacheIdGetter ID_GETTER =
            PurchaseCache_.__ID_GETTER;

    /**
     * Cached at class load from PurchaseCache_, e.g. productId is 2 and ext is 8.
     */
    private final static int __ID_productId = PurchaseCache_.productId.id;
    private final static int __ID_originalJson = PurchaseCache_.originalJson.id;
    private final static int __ID_signature = PurchaseCache_.signature.id;
    private final static int __ID_orderId = PurchaseCache_.orderId.id;
    private final static int __ID_userId = PurchaseCache_.userId.id;
    private final static int __ID_token = PurchaseCache_.token.id;
    private final static int __ID_ext = PurchaseCache_.ext.id;

    @Override
    public final long getId(PurchaseCache entity) {
        return ID_GETTER.getId(entity);
    }

    public PurchaseCacheCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PurchaseCache_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(PurchaseCache entity) {
        String productId = entity.getProductId();
        // A zero id marks the slot unused, so a null string is left out of the record.
        int __id1 = productId != null ? __ID_productId : 0;
        String originalJson = entity.getOriginalJson();
        int __id2 = originalJson != null ? __ID_originalJson : 0;
        String signature = entity.getSignature();
        int __id3 = signature != null ? __ID_signature : 0;
        String orderId = entity.getOrderId();
        int __id4 = orderId != null ? __ID_orderId : 0;

        // Flag 1 opens the record and carries productId, originalJson, signature and orderId.
        collect400000(cursor, 0L, 1, __id1, productId, __id2, originalJson, __id3, signature, __id4, orderId);


        String userId = entity.getUserId();
        int __id5 = userId != null ? __ID_userId : 0;
        String token = entity.getToken();
        int __id6 = token != null ? __ID_token : 0;
        String ext = entity.getExt();
        int __id7 = ext != null ? __ID_ext : 0;

        // Flag 2 completes it with the last three strings; this entity has no numeric fields, so
        // every scalar slot is 0.
        long __assignedId = Cursor.collect313311(cursor, entity.getId(), 2, __id5, userId, __id6, token, __id7, ext, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // Writing the id back makes a later put of this object update the same record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<PurchaseCache> {
        @Override
        public Cursor<PurchaseCache> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PurchaseCacheCursor(tx, cursor, boxStore);
        }
    }

}
