/*
 * Persists a Settings object as JSON text in a Room column and rebuilds it on read. Any field the
 * JSON lacks keeps Gson's default.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dramero.world.android.network.datakt.Settings;

public final class SettingsConverter {
    @TypeConverter
    public final String objToStr(Settings obj) {
        String str = new Gson().toJson(obj);
        return str;
    }

    @TypeConverter
    public final Settings strToObj(String str) {
        Settings obj = new Gson().fromJson(str, new TypeToken<Settings>() {}.getType());

        return obj;
    }
}
