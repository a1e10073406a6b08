/*
 * Gives Room a way to keep a Location as JSON text. Serializing and parsing each use a new Gson,
 * so calls share nothing.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dramero.world.android.network.datakt.Location;

public final class LocationConverter {

    @TypeConverter
    public final String objToStr(Location obj) {
        String str = new Gson().toJson(obj);
        return str;
    }

    @TypeConverter
    public final Location strToObj(String str) {
        // A null column comes back as a null Location.
        Location burn = new Gson().fromJson(str, new TypeToken<Location>() {}.getType());
        return burn;
    }
}
