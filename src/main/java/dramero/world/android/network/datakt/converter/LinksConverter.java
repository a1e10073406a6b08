/*
 * Converts a Links object to a JSON string for a Room column and back. objToStr and strToObj are
 * inverses, so a row survives a round trip through storage.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dramero.world.android.network.datakt.Links;

public final class LinksConverter {
    @TypeConverter
    public final String objToStr(Links obj) {
        String str = new Gson().toJson(obj);
        return str;
    }

    @TypeConverter
    public final Links strToObj(String str) {
        Links idListAndLinks = new Gson().fromJson(str, new TypeToken<Links>() {}.getType());

        return idListAndLinks;
    }
}
