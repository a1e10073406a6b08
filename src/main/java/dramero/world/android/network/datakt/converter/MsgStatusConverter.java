/*
 * Lets Room keep a MessageStatus as an int and rebuild it.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import dramero.world.android.network.datakt.MessageStatus;

public class MsgStatusConverter {

    @TypeConverter
    public int toOrdinal(MessageStatus source) {
        return source == null ? -1 : source.getOrdinal();
    }

    @TypeConverter
    public MessageStatus toSource(int ordinal) {
        // Index is the stored value plus one, so a stored -1 from null reads back as values()[0].
        return MessageStatus.values()[ordinal+1];
    }
}
