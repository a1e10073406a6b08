/*
 * Lets Room persist an Intimacy as a JSON string and restore it. The JSON holds whatever fields
 * Gson finds on the object.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dramero.world.android.network.datakt.Intimacy;

public final class IntimacyConverter {
    @TypeConverter
    public final String objToStr(Intimacy obj) {
        String str = new Gson().toJson(obj);
        return str;
    }

    @TypeConverter
    public final Intimacy strToObj(String str) {
        Intimacy obj = new Gson().fromJson(str, new TypeToken<Intimacy>() {}.getType());

        return obj;
    }
}
