/*
 * Lets Room keep a Burn in a single text column. objToStr writes it as JSON using a new Gson
 * instance, and strToObj parses that JSON back into a Burn.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dramero.world.android.network.datakt.Burn;

public final class BurnConverter {
    @TypeConverter
    public final String objToStr(Burn obj) {
        String str = new Gson().toJson(obj);
        return str;
    }

    @TypeConverter
    public final Burn strToObj(String str) {
        Burn burn = new Gson().fromJson(str, new TypeToken<Burn>() {}.getType());

        return burn;
    }
}
