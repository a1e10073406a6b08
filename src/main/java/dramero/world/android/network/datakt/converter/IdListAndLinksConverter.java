/*
 * Keeps an IdListAndLinks in one Room column as JSON text. objToStr and strToObj must stay exact
 * inverses so that a stored row reads back with the same fields.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dramero.world.android.network.datakt.IdListAndLinks;

public final class IdListAndLinksConverter {
    @TypeConverter
    public final String objToStr(IdListAndLinks obj) {
        String str = new Gson().toJson(obj);
        return str;
    }

    @TypeConverter
    public final IdListAndLinks strToObj(String str) {
        // A null column gives null here, not an empty object.
        IdListAndLinks idListAndLinks = new Gson().fromJson(str, new TypeToken<IdListAndLinks>() {}.getType());

        return idListAndLinks;
    }
}
