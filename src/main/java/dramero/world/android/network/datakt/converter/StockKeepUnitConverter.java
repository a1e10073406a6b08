/*
 * Lets Room store a StockKeepUnit as a JSON string and restore it. Each call uses a new Gson.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dramero.world.android.network.datakt.StockKeepUnit;

public final class StockKeepUnitConverter {
    @TypeConverter
    public final String objToStr(StockKeepUnit obj) {
        String str = new Gson().toJson(obj);
        return str;
    }

    @TypeConverter
    public final StockKeepUnit strToObj(String str) {
        // Fields that are missing from the JSON keep their default values in the parsed object.
        StockKeepUnit statusReason = new Gson().fromJson(str, new TypeToken<StockKeepUnit>() {}.getType());

        return statusReason;
    }
}
