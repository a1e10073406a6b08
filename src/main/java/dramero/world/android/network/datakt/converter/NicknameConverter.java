/*
 * Lets Room persist a Nickname as a JSON string and parse it back. The round trip keeps only what
 * Gson serializes from the object's fields.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dramero.world.android.network.datakt.Nickname;

public final class NicknameConverter {
    @TypeConverter
    public final String objToStr(Nickname obj) {
        String str = new Gson().toJson(obj);
        return str;
    }

    @TypeConverter
    public final Nickname strToObj(String str) {
        Nickname obj = new Gson().fromJson(str, new TypeToken<Nickname>() {}.getType());

        return obj;
    }
}
