/*
 * Lets Room store one Media object as JSON text in a column and rebuild it on read. A null Media
 * is written as "null" and read back as null.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dramero.world.android.network.datakt.Media;

public final class MediaConverter {
    @TypeConverter
    public final String objToStr(Media obj) {
        String str = new Gson().toJson(obj);
        return str;
    }

    @TypeConverter
    public final Media strToObj(String str) {
        Media message = new Gson().fromJson(str, new TypeToken<Media>() {}.getType());

        return message;
    }
}
