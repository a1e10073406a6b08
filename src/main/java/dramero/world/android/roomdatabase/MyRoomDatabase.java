/*
 * Hands out one conversation DAO made on first use, and a new repository on each call, over a
 * database that Room builds.
 */
package dramero.world.android.roomdatabase;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.core.ConversationDao;
import app.core.DataRepository;

/**
 * The app's local database: the conversations table that the conversation list and the badge
 * count read.
 */
public abstract class MyRoomDatabase extends RoomDatabase {
    public static final String NAME = "meow_room.db";

    private ConversationDao conversationDao;

    /**
     * Synchronized, so concurrent first calls share one DAO for this database instance.
     */
    public synchronized ConversationDao conversationDao() {
        if (conversationDao == null) {
            conversationDao = new ConversationDao(this);
        }
        return conversationDao;
    }

    public DataRepository dataRepository() {
        return new DataRepository(this);
    }

    public static MyRoomDatabase create(Context context) {
        // Room builds the MyRoomDatabase_Impl subclass, stored in the file named NAME.
        return Room.databaseBuilder(context, MyRoomDatabase.class, NAME).build();
    }
}
