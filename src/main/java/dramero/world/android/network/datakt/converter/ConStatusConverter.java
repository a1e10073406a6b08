/*
 * Lets Room store a ConversationStatus as an int and rebuild it.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import dramero.world.android.network.datakt.ConversationStatus;

public class ConStatusConverter {

    @TypeConverter
    public int toOrdinal(ConversationStatus source) {
        return source == null ? -1 : source.getOrdinal();
    }

    @TypeConverter
    public ConversationStatus toSource(int ordinal) {
        // The array index is the stored value plus one, so a stored -1 for a null status reads
        // back as values()[0].
        return ConversationStatus.values()[ordinal+1];
    }
}
