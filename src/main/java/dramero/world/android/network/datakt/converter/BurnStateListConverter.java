/*
 * Stores a list of BurnState as one JSON text column for Room and turns that text back into a
 * list.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import dramero.world.android.network.datakt.BurnState;

public final class BurnStateListConverter {
    @TypeConverter
    public final String objToStr(List<? extends BurnState> obj) {
        String str = new Gson().toJson(obj);
        return str;
    }

    @TypeConverter
    public final List<BurnState> strToObj(String str) {
        // Gson resolves the wildcard to its bound, so the elements come back as BurnState objects.
        // A null column yields a null list.
        List<BurnState> burn = new Gson().fromJson(str, new TypeToken<List<? extends BurnState>>() {}.getType());

        return burn;
    }
}
