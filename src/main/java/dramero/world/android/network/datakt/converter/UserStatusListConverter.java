/*
 * Keeps a List<String> in one Room column as JSON array text. objToStr and strToObj are inverses.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class UserStatusListConverter {

    @TypeConverter
    public String objToStr(List<String> source) {
        String target = new Gson().toJson(source);
        return target;
    }

    @TypeConverter
    public List<String> strToObj(String target) {
        // "[]" parses to an empty list, while null gives null.
        List<String> source = new Gson().fromJson(target, new TypeToken<List<String>>() {}.getType());
        return source;
    }
}
