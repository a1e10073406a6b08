/*
 * Stores a list of ThirdPartyAuthItem entries as one JSON array in a Room column and rebuilds the
 * list on read.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import dramero.world.android.network.datakt.ThirdPartyAuthItem;

public final class ThirdPartyAuthConverter {
    @TypeConverter
    public final String objToStr(List<ThirdPartyAuthItem> source) {
        String target = new Gson().toJson(source);

        return target;
    }

    @TypeConverter
    public final List<ThirdPartyAuthItem> strToObj(String target) {
        // The bounded wildcard makes Gson build ThirdPartyAuthItem elements. Null input gives a
        // null list rather than an empty one.
        List<ThirdPartyAuthItem> source = new Gson().fromJson(target, new TypeToken<List<? extends ThirdPartyAuthItem>>() {}.getType());
        return source;
    }
}
