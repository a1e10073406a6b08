/*
 * Keeps a list of SpecialCard entries in one Room column as a JSON array and parses them back.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import dramero.world.android.network.datakt.SpecialCard;

public final class SpecialCardsConverter {
    @TypeConverter
    public final String objToStr(List<SpecialCard> obj) {
        String str = new Gson().toJson(obj);
        return str;
    }

    @TypeConverter
    public final List<SpecialCard> strToObj(String str) {
        // Gson resolves the wildcard to SpecialCard, so every element is that class. Stored "null"
        // returns a null list.
        List<SpecialCard> idListAndLinks = new Gson().fromJson(str, new TypeToken<List<? extends SpecialCard>>() {}.getType());

        return idListAndLinks;
    }
}
