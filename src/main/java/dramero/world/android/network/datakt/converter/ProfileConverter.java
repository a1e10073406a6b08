/*
 * Converts a Profile to JSON text for a Room column and back. Each direction builds its own Gson,
 * so conversions share no configuration or state.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dramero.world.android.network.datakt.Profile;

public final class ProfileConverter {
    @TypeConverter
    public final String objToStr(Profile obj) {
        String str = new Gson().toJson(obj);
        return str;
    }

    @TypeConverter
    public final Profile strToObj(String str) {
        Profile obj = new Gson().fromJson(str, new TypeToken<Profile>() {}.getType());

        return obj;
    }
}
