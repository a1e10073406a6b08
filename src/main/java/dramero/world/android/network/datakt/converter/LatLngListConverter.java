/*
 * Keeps a list of HideLocation values in one Room column as a JSON array and rebuilds the list
 * when a row is read.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import dramero.world.android.network.datakt.HideLocation;

public final class LatLngListConverter {
    @TypeConverter
    public final String objToStr(List<HideLocation> obj) {
        String str = new Gson().toJson(obj);
        return str;
    }

    @TypeConverter
    public final List<HideLocation> strToObj(String str) {
        // Because the token's wildcard is bounded, Gson creates HideLocation elements. Stored
        // "null" or a null column gives a null list.
        List<HideLocation> latLng = new Gson().fromJson(str, new TypeToken<List<? extends HideLocation>>() {}.getType());

        return latLng;
    }
}
