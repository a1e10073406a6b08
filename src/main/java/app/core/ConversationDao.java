/*
 * Reads the conversations table through Room and exposes four LiveData views of it: an unread
 * count, a badge sum, the main conversation list and the pinned list. Each method acquires a
 * RoomSQLiteQuery, then hands a Callable to the database's invalidation tracker, which runs it to
 * load a value and runs it again whenever the conversations table is reported changed. The two
 * list methods map each cursor row to a Conversation in the same way, sharing the idListConverter
 * and conStatusConverter fields. A query object is released only in its Callable's finalize,
 * because every rerun of call reuses it.
 */
package app.core;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import dramero.world.android.network.datakt.Conversation;
import dramero.world.android.network.datakt.converter.ConStatusConverter;
import dramero.world.android.network.datakt.converter.IdListAndLinksConverter;

/**
 * Declares only the four LiveData queries shown here; nothing in this class writes to the table.
 */
public final class ConversationDao implements ConversationLiveData {
    /**
     * Turns the messages column text into the Conversation's messages value; both list queries
     * share this one instance.
     */
    public final IdListAndLinksConverter idListConverter = new IdListAndLinksConverter();
    /**
     * Maps the integer status column to the Conversation status type through toSource, in both
     * list queries.
     */
    public final ConStatusConverter conStatusConverter = new ConStatusConverter();

    /**
     * Source of both query and getInvalidationTracker, so every LiveData returned here is tied to
     * this one database.
     */
    public final RoomDatabase database;


    @Override
    public LiveData<Integer> getUnreadCount() {
        // count(*) returns one row even when nothing matches, so the result is 0 rather than null
        // in that case. Counted rows have a positive id, hasMsg 0 and read 0.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT count(*) FROM conversations WHERE id > 0 AND hasMsg = 0 AND read = 0", 0);
        // Only the conversations table is watched; changes to any other table will not rerun this
        // query.
        return database.getInvalidationTracker().createLiveData(new String[]{"conversations"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor cursor = database.query(sql);
                try {
                    // Yields null only if there is no first row or the column is NULL; otherwise
                    // the count as an int. The cursor is closed in finally even when reading
                    // throws.
                    return cursor.moveToFirst() && !(cursor.isNull(0)) ? cursor.getInt(0) : null;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // Returns the query to Room's shared pool; releasing it after call instead would
                // leave later reruns without a valid query.
                sql.release();
            }
        });
    }

    @Override
    public LiveData<Integer> getBadgeCount() {
        // SQLite's sum over no rows yields NULL, so this LiveData emits null, not 0, when no row
        // has a negative id or hasMsg = 1. Example: two matching rows with unreadMessages 2 and 3
        // give 5.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT sum(unreadMessages) FROM conversations WHERE id < 0 OR hasMsg = 1", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"conversations"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor cursor = database.query(sql);
                try {
                    return cursor.moveToFirst() && !(cursor.isNull(0)) ? cursor.getInt(0) : null;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public final void finalize() {
                sql.release();
            }
        });
    }

    /**
     * Stores the database only; no query runs until a getter is called and Room loads the returned
     * LiveData.
     */
    public ConversationDao(RoomDatabase database) {
        this.database = database;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public LiveData<List<Conversation>> getConversations() {
        // Selects rows with hasMsg true, a clearedUntil other than '', or a negative id, newest
        // latestTime first. A row whose clearedUntil is NULL fails the != '' test in SQL, so it is
        // kept only through the other two conditions.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * from conversations WHERE hasMsg or clearedUntil != '' or id < 0 order by latestTime Desc", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"conversations"}, new Callable<List<Conversation>>() {
            @Override
            public List<Conversation> call() throws Exception {
                final Cursor cursor = database.query(sql);
                try {
                    // Column positions are looked up once by name before the loop, so the mapping
                    // does not depend on the order of columns in SELECT *.
                    int indexid = CursorUtil.columnIndex(cursor, "id");
                    int indexcreatedTime = CursorUtil.columnIndex(cursor, "createdTime");
                    int indexcreatedTimeC = CursorUtil.columnIndex(cursor, "createdTimeC");
                    int indexlatestTime = CursorUtil.columnIndex(cursor, "latestTime");
                    int indexlatestTimeC = CursorUtil.columnIndex(cursor, "latestTimeC");
                    int indexupdatedTime = CursorUtil.columnIndex(cursor, "updatedTime");
                    int indexupdatedTimeC = CursorUtil.columnIndex(cursor, "updatedTimeC");
                    int indexmessages = CursorUtil.columnIndex(cursor, "messages");
                    int indexunreadMessages = CursorUtil.columnIndex(cursor, "unreadMessages");
                    int indexread = CursorUtil.columnIndex(cursor, "read");
                    int indexisMatch = CursorUtil.columnIndex(cursor, "isMatch");
                    int indexreadUntil = CursorUtil.columnIndex(cursor, "readUntil");
                    int indexotherReadUntil = CursorUtil.columnIndex(cursor, "otherReadUntil");
                    int indexclearedUntil = CursorUtil.columnIndex(cursor, "clearedUntil");
                    int indexstatus = CursorUtil.columnIndex(cursor, "status");
                    int indexhasMsg = CursorUtil.columnIndex(cursor, "hasMsg");
                    int indexlocalBotheringTime = CursorUtil.columnIndex(cursor, "localBotheringTime");
                    int indexnotified = CursorUtil.columnIndex(cursor, "notified");
                    int indexlatestMessageId = CursorUtil.columnIndex(cursor, "latestMessageId");
                    int indexlatestReadMessageId = CursorUtil.columnIndex(cursor, "latestReadMessageId");
                    int indexchatSecurityTipsShown = CursorUtil.columnIndex(cursor, "chatSecurityTipsShown");
                    int indexisChatFoulWordsTipsShow = CursorUtil.columnIndex(cursor, "isChatFoulWordsTipsShow");
                    int indexlatestShowFoulWordsTipsMessageId = CursorUtil.columnIndex(cursor, "latestShowFoulWordsTipsMessageId");
                    int indexlocalDraft = CursorUtil.columnIndex(cursor, "localDraft");
                    // Sized by the row count so the list does not grow while filling; an empty
                    // result gives an empty list, never null.
                    final List<Conversation> myResult = new ArrayList<Conversation>(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row once,
                    // in query order.
                    while (cursor.moveToNext()) {
                        final Conversation _item;
                        _item = new Conversation();
                        // Text columns are checked with isNull first and set to null explicitly,
                        // which keeps a NULL column distinct from an empty string.
                        if (cursor.isNull(indexid)) {
                            _item.setId(null);
                        } else {
                            _item.setId(cursor.getString(indexid));
                        }
                        if (cursor.isNull(indexcreatedTime)) {
                            _item.setCreatedTime(null);
                        } else {
                            _item.setCreatedTime(cursor.getString(indexcreatedTime));
                        }
                        // Long and int columns such as createdTimeC are read directly, with no
                        // null check.
                        _item.setCreatedTimeC(cursor.getLong(indexcreatedTimeC));
                        if (cursor.isNull(indexlatestTime)) {
                            _item.setLatestTime(null);
                        } else {
                            _item.setLatestTime(cursor.getString(indexlatestTime));
                        }
                        _item.setLatestTimeC(cursor.getLong(indexlatestTimeC));
                        if (cursor.isNull(indexupdatedTime)) {
                            _item.setUpdatedTime(null);
                        } else {
                            _item.setUpdatedTime(cursor.getString(indexupdatedTime));
                        }
                        _item.setUpdatedTimeC(cursor.getLong(indexupdatedTimeC));
                        final String _tmp;
                        if (cursor.isNull(indexmessages)) {
                            _tmp = null;
                        } else {
                            _tmp = cursor.getString(indexmessages);
                        }
                        // strToObj receives null when the column is NULL; what it returns then is
                        // decided by the converter.
                        _item.setMessages(idListConverter.strToObj(_tmp));
                        _item.setUnreadMessages(cursor.getInt(indexunreadMessages));
                        // Boolean columns are stored as integers: any nonzero value becomes true,
                        // so 1 and 2 both read as true and only 0 as false.
                        _item.setRead(cursor.getInt(indexread) != 0);
                        _item.setMatch(cursor.getInt(indexisMatch) != 0);
                        if (cursor.isNull(indexreadUntil)) {
                            _item.setReadUntil(null);
                        } else {
                            _item.setReadUntil(cursor.getString(indexreadUntil));
                        }
                        if (cursor.isNull(indexotherReadUntil)) {
                            _item.setOtherReadUntil(null);
                        } else {
                            _item.setOtherReadUntil(cursor.getString(indexotherReadUntil));
                        }
                        if (cursor.isNull(indexclearedUntil)) {
                            _item.setClearedUntil(null);
                        } else {
                            _item.setClearedUntil(cursor.getString(indexclearedUntil));
                        }
                        final int _tmp_1;
                        _tmp_1 = cursor.getInt(indexstatus);
                        // The raw status integer is read with no null check and passed through
                        // conStatusConverter.toSource.
                        _item.setStatus(conStatusConverter.toSource(_tmp_1));
                        _item.setHasMsg(cursor.getInt(indexhasMsg) != 0);
                        _item.setLocalBotheringTime(cursor.getLong(indexlocalBotheringTime));
                        _item.setNotified(cursor.getInt(indexnotified) != 0);
                        if (cursor.isNull(indexlatestMessageId)) {
                            _item.setLatestMessageId(null);
                        } else {
                            _item.setLatestMessageId(cursor.getString(indexlatestMessageId));
                        }
                        if (cursor.isNull(indexlatestReadMessageId)) {
                            _item.setLatestReadMessageId(null);
                        } else {
                            _item.setLatestReadMessageId(cursor.getString(indexlatestReadMessageId));
                        }
                        final Integer _tmp_2;
                        if (cursor.isNull(indexchatSecurityTipsShown)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = cursor.getInt(indexchatSecurityTipsShown);
                        }
                        final Boolean _tmp_3;
                        // chatSecurityTipsShown is the only three-state flag: NULL stays null, 0
                        // becomes false and any other number true, for example 1 gives
                        // Boolean.TRUE.
                        _tmp_3 = _tmp_2 == null ? null : _tmp_2 != 0;
                        _item.setChatSecurityTipsShown(_tmp_3);
                        // Unlike chatSecurityTipsShown, this flag has no null check and is always
                        // a plain true or false.
                        _item.setChatFoulWordsTipsShow(cursor.getInt(indexisChatFoulWordsTipsShow) != 0);
                        if (cursor.isNull(indexlatestShowFoulWordsTipsMessageId)) {
                            _item.setLatestShowFoulWordsTipsMessageId(null);
                        } else {
                            _item.setLatestShowFoulWordsTipsMessageId(cursor.getString(indexlatestShowFoulWordsTipsMessageId));
                        }
                        if (cursor.isNull(indexlocalDraft)) {
                            _item.setLocalDraft(null);
                        } else {
                            _item.setLocalDraft(cursor.getString(indexlocalDraft));
                        }
                        // Rows are appended in cursor order, so the list keeps the descending
                        // latestTime order of the query.
                        myResult.add(_item);
                    }
                    return myResult;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public final void finalize() {
                sql.release();
            }
        });
    }

    @Override
    public LiveData<List<Conversation>> getPinnedConversations() {
        // Selects rows with hasMsg false, a positive id and clearedUntil exactly '', newest first.
        // No row can appear both here and in getConversations; a row with id 0, hasMsg false and
        // clearedUntil '' appears in neither, as does one with hasMsg false, a non-negative id and
        // a NULL clearedUntil.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * from conversations WHERE not hasMsg And id > 0 And clearedUntil = '' "
                + "order by latestTime Desc", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"conversations"}, new Callable<List<Conversation>>() {
            @Override
            public List<Conversation> call() throws Exception {
                final Cursor cursor = database.query(sql);
                try {
                    // The column lookups and row mapping below repeat getConversations field for
                    // field; a column added to Conversation has to be read in both methods to
                    // reach both lists.
                    int indexid = CursorUtil.columnIndex(cursor, "id");
                    int indexcreatedTime = CursorUtil.columnIndex(cursor, "createdTime");
                    int indexcreatedTimeC = CursorUtil.columnIndex(cursor, "createdTimeC");
                    int indexlatestTime = CursorUtil.columnIndex(cursor, "latestTime");
                    int indexlatestTimeC = CursorUtil.columnIndex(cursor, "latestTimeC");
                    int indexupdatedTime = CursorUtil.columnIndex(cursor, "updatedTime");
                    int indexupdatedTimeC = CursorUtil.columnIndex(cursor, "updatedTimeC");
                    int indexmessages = CursorUtil.columnIndex(cursor, "messages");
                    int indexunreadMessages = CursorUtil.columnIndex(cursor, "unreadMessages");
                    int indexread = CursorUtil.columnIndex(cursor, "read");
                    int indexisMatch = CursorUtil.columnIndex(cursor, "isMatch");
                    int indexreadUntil = CursorUtil.columnIndex(cursor, "readUntil");
                    int indexotherReadUntil = CursorUtil.columnIndex(cursor, "otherReadUntil");
                    int indexclearedUntil = CursorUtil.columnIndex(cursor, "clearedUntil");
                    int indexstatus = CursorUtil.columnIndex(cursor, "status");
                    int indexhasMsg = CursorUtil.columnIndex(cursor, "hasMsg");
                    int indexlocalBotheringTime = CursorUtil.columnIndex(cursor, "localBotheringTime");
                    int indexnotified = CursorUtil.columnIndex(cursor, "notified");
                    int indexlatestMessageId = CursorUtil.columnIndex(cursor, "latestMessageId");
                    int indexlatestReadMessageId = CursorUtil.columnIndex(cursor, "latestReadMessageId");
                    int indexchatSecurityTipsShown = CursorUtil.columnIndex(cursor, "chatSecurityTipsShown");
                    int indexisChatFoulWordsTipsShow = CursorUtil.columnIndex(cursor, "isChatFoulWordsTipsShow");
                    int indexlatestShowFoulWordsTipsMessageId = CursorUtil.columnIndex(cursor, "latestShowFoulWordsTipsMessageId");
                    int indexlocalDraft = CursorUtil.columnIndex(cursor, "localDraft");
                    final List<Conversation> myResult = new ArrayList<Conversation>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final Conversation _item;
                        _item = new Conversation();
                        if (cursor.isNull(indexid)) {
                            _item.setId(null);
                        } else {
                            _item.setId(cursor.getString(indexid));
                        }
                        if (cursor.isNull(indexcreatedTime)) {
                            _item.setCreatedTime(null);
                        } else {
                            _item.setCreatedTime(cursor.getString(indexcreatedTime));
                        }
                        _item.setCreatedTimeC(cursor.getLong(indexcreatedTimeC));
                        if (cursor.isNull(indexlatestTime)) {
                            _item.setLatestTime(null);
                        } else {
                            _item.setLatestTime(cursor.getString(indexlatestTime));
                        }
                        _item.setLatestTimeC(cursor.getLong(indexlatestTimeC));
                        if (cursor.isNull(indexupdatedTime)) {
                            _item.setUpdatedTime(null);
                        } else {
                            _item.setUpdatedTime(cursor.getString(indexupdatedTime));
                        }
                        _item.setUpdatedTimeC(cursor.getLong(indexupdatedTimeC));
                        final String _tmp;
                        if (cursor.isNull(indexmessages)) {
                            _tmp = null;
                        } else {
                            _tmp = cursor.getString(indexmessages);
                        }
                        // As in getConversations, a NULL messages column reaches strToObj as null.
                        _item.setMessages(idListConverter.strToObj(_tmp));
                        _item.setUnreadMessages(cursor.getInt(indexunreadMessages));
                        _item.setRead(cursor.getInt(indexread) != 0);
                        _item.setMatch(cursor.getInt(indexisMatch) != 0);
                        if (cursor.isNull(indexreadUntil)) {
                            _item.setReadUntil(null);
                        } else {
                            _item.setReadUntil(cursor.getString(indexreadUntil));
                        }
                        if (cursor.isNull(indexotherReadUntil)) {
                            _item.setOtherReadUntil(null);
                        } else {
                            _item.setOtherReadUntil(cursor.getString(indexotherReadUntil));
                        }
                        if (cursor.isNull(indexclearedUntil)) {
                            _item.setClearedUntil(null);
                        } else {
                            _item.setClearedUntil(cursor.getString(indexclearedUntil));
                        }
                        final int _tmp_1;
                        _tmp_1 = cursor.getInt(indexstatus);
                        _item.setStatus(conStatusConverter.toSource(_tmp_1));
                        _item.setHasMsg(cursor.getInt(indexhasMsg) != 0);
                        _item.setLocalBotheringTime(cursor.getLong(indexlocalBotheringTime));
                        _item.setNotified(cursor.getInt(indexnotified) != 0);
                        if (cursor.isNull(indexlatestMessageId)) {
                            _item.setLatestMessageId(null);
                        } else {
                            _item.setLatestMessageId(cursor.getString(indexlatestMessageId));
                        }
                        if (cursor.isNull(indexlatestReadMessageId)) {
                            _item.setLatestReadMessageId(null);
                        } else {
                            _item.setLatestReadMessageId(cursor.getString(indexlatestReadMessageId));
                        }
                        final Integer _tmp_2;
                        if (cursor.isNull(indexchatSecurityTipsShown)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = cursor.getInt(indexchatSecurityTipsShown);
                        }
                        final Boolean _tmp_3;
                        // Same three-state rule as the main list: a NULL chatSecurityTipsShown
                        // stays null rather than false.
                        _tmp_3 = _tmp_2 == null ? null : _tmp_2 != 0;
                        _item.setChatSecurityTipsShown(_tmp_3);
                        _item.setChatFoulWordsTipsShow(cursor.getInt(indexisChatFoulWordsTipsShow) != 0);
                        if (cursor.isNull(indexlatestShowFoulWordsTipsMessageId)) {
                            _item.setLatestShowFoulWordsTipsMessageId(null);
                        } else {
                            _item.setLatestShowFoulWordsTipsMessageId(cursor.getString(
                                    indexlatestShowFoulWordsTipsMessageId));
                        }
                        if (cursor.isNull(indexlocalDraft)) {
                            _item.setLocalDraft(null);
                        } else {
                            _item.setLocalDraft(cursor.getString(indexlocalDraft));
                        }
                        myResult.add(_item);
                    }
                    // Like the main list, this is never null; it is empty when no row matches.
                    return myResult;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // Released here for the same reason as in the other queries: each rerun of call
                // reuses sql.
                sql.release();
            }
        });
    }
}
