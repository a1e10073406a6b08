/*
 * Stores a list of Media as a JSON array string for Room and parses it back.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import dramero.world.android.network.datakt.Media;

public class MediaListConverter {

    @TypeConverter
    public String objToStr(List<Media> source) {
        String target = new Gson().toJson(source);
        return target;
    }

    @TypeConverter
    public List<Media> strToObj(String target) {
        // The exact List<Media> token makes Gson build Media elements. Null input yields null, so
        // callers get no empty list by default.
        List<Media> source = new Gson().fromJson(target, new TypeToken<List<Media>>() {}.getType());
        return source;
    }
}
