/*
 * Lets Room keep a Relationship as a JSON string in one column. objToStr writes it and strToObj
 * parses it back, with null mapping to "null" and back to null.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dramero.world.android.network.datakt.Relationship;

public final class RelationshipConverter {
    @TypeConverter
    public final String objToStr(Relationship obj) {
        String str = new Gson().toJson(obj);
        return str;
    }

    @TypeConverter
    public final Relationship strToObj(String str) {
        Relationship obj = new Gson().fromJson(str, new TypeToken<Relationship>() {}.getType());

        return obj;
    }
}
