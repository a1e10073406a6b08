/*
 * Defines the conversations table and connects it to Room. The delegate creates or drops that
 * table. The open helper built from Room's configuration sends SQLite's callbacks through that
 * delegate. The invalidation tracker watches conversations, so observers learn of writes.
 */
package dramero.world.android.roomdatabase;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * The implementation that Room.databaseBuilder looks up for MyRoomDatabase, in the form Room's
 * compiler gives it: it creates and opens the schema and tracks changes of its tables.
 */
public final class MyRoomDatabase_Impl extends MyRoomDatabase {
    /**
     * Most INTEGER columns are NOT NULL DEFAULT 0, so an insert that leaves them out stores 0. id
     * is the primary key, so no two rows can share an id.
     */
    static final String CREATE_CONVERSATIONS = "CREATE TABLE IF NOT EXISTS `conversations` ("
            + "`id` TEXT NOT NULL, `createdTime` TEXT, `createdTimeC` INTEGER NOT NULL DEFAULT 0, "
            + "`latestTime` TEXT, `latestTimeC` INTEGER NOT NULL DEFAULT 0, `updatedTime` TEXT, "
            + "`updatedTimeC` INTEGER NOT NULL DEFAULT 0, `messages` TEXT, "
            + "`unreadMessages` INTEGER NOT NULL DEFAULT 0, `read` INTEGER NOT NULL DEFAULT 0, "
            + "`isMatch` INTEGER NOT NULL DEFAULT 0, `readUntil` TEXT, `otherReadUntil` TEXT, "
            + "`clearedUntil` TEXT NOT NULL DEFAULT '', `status` INTEGER NOT NULL DEFAULT 0, "
            + "`hasMsg` INTEGER NOT NULL DEFAULT 0, `localBotheringTime` INTEGER NOT NULL DEFAULT 0, "
            + "`notified` INTEGER NOT NULL DEFAULT 0, `latestMessageId` TEXT, `latestReadMessageId` TEXT, "
            + "`chatSecurityTipsShown` INTEGER NOT NULL DEFAULT 0, "
            + "`isChatFoulWordsTipsShow` INTEGER NOT NULL DEFAULT 0, "
            + "`latestShowFoulWordsTipsMessageId` TEXT, `localDraft` TEXT, PRIMARY KEY(`id`))";

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Schema version 1. The open helper calls these hooks when the file is created, opened or
        // migrated.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL(CREATE_CONVERSATIONS);
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `conversations`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Without this call, the tracker would not watch this connection, and observers of
                // conversations would not hear of writes.
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Reports the schema as valid without looking at the table, so an existing file
                // opens whatever columns it holds.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // Room stores this identity hash with the database and compares it, and the legacy hash,
        // when it opens an existing file.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, delegate, "meow-conversations-1", "meow-conversations-1");
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only conversations is tracked; the empty maps mean there are no shadow tables and no
        // views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "conversations");
    }

    @Override
    public void clearAllTables() {
        // Deletes every row but keeps the table and its schema.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `conversations`");
    }
}
