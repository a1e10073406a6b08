/*
 * Writes ConsumeCache objects into an ObjectBox store through a native cursor tied to one
 * transaction. Property ids come from ConsumeCache_, and the Factory here creates the cursor. put
 * sends the fields in two native collect calls, skips null strings, and stores the assigned id
 * back on the object.
 */
package com.talvetra.mdp.paycenter.data.db.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class ConsumeCacheCursor extends Cursor<ConsumeCache> {
    private static final ConsumeCache_.ConsumeCacheIdGetter ID_GETTER =
            ConsumeCache_.__ID_GETTER;

    /**
     * Cached at class load from ConsumeCache_, e.g. orderId is 2 and ext is 9.
     */
    private final static int __ID_orderId = ConsumeCache_.orderId.id;
    private final static int __ID_userId = ConsumeCache_.userId.id;
    private final static int __ID_originalJson = ConsumeCache_.originalJson.id;
    private final static int __ID_currencyCode = ConsumeCache_.currencyCode.id;
    private final static int __ID_currencyAmount = ConsumeCache_.currencyAmount.id;
    private final static int __ID_signature = ConsumeCache_.signature.id;
    private final static int __ID_amount = ConsumeCache_.amount.id;
    private final static int __ID_ext = ConsumeCache_.ext.id;

    @Override
    public final long getId(ConsumeCache entity) {
        return ID_GETTER.getId(entity);
    }

    public ConsumeCacheCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ConsumeCache_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(ConsumeCache entity) {
        String orderId = entity.getOrderId();
        // A zero id marks the slot unused, so a null string is left out of the record.
        int __id1 = orderId != null ? __ID_orderId : 0;
        String userId = entity.getUserId();
        int __id2 = userId != null ? __ID_userId : 0;
        String originalJson = entity.getOriginalJson();
        int __id3 = originalJson != null ? __ID_originalJson : 0;
        String currencyCode = entity.getCurrencyCode();
        int __id4 = currencyCode != null ? __ID_currencyCode : 0;

        // Flag 1 opens the record and carries the first four strings.
        collect400000(cursor, 0L, 1, __id1, orderId, __id2, userId, __id3, originalJson, __id4, currencyCode);


        String currencyAmount = entity.getCurrencyAmount();
        int __id5 = currencyAmount != null ? __ID_currencyAmount : 0;
        String signature = entity.getSignature();
        int __id6 = signature != null ? __ID_signature : 0;
        String ext = entity.getExt();
        int __id7 = ext != null ? __ID_ext : 0;

        // Flag 2 completes it; amount always goes with its id since an int is never null, and the
        // unused fourth string slot is 0 with null.
        long __assignedId = Cursor.collect313311(cursor, entity.getId(), 2, __id5, currencyAmount, __id6, signature, __id7, ext, 0, null, __ID_amount, entity.getAmount(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // Writing the id back makes a later put of this object update the same record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<ConsumeCache> {
        @Override
        public Cursor<ConsumeCache> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ConsumeCacheCursor(tx, cursor, boxStore);
        }
    }

}
