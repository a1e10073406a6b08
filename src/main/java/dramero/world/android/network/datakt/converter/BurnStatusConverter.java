/*
 * Maps a BurnState to an int column for Room and maps it back.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import dramero.world.android.network.datakt.BurnState;

public class BurnStatusConverter {

    @TypeConverter
    public int toOrdinal(BurnState source) {
        return source == null ? -1 : source.getOridinal();
    }

    @TypeConverter
    public BurnState toSource(int ordinal) {
        // Reads values()[stored + 1]. A stored -1, which is written for null, gives the first
        // constant.
        return BurnState.values()[ordinal+1];
    }
}
