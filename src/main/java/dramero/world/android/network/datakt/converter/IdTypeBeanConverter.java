/*
 * Converts an IdTypeBean to JSON for storage in a Room column and back. Each method makes a new
 * Gson for each call.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dramero.world.android.network.datakt.IdTypeBean;

public final class IdTypeBeanConverter {
    @TypeConverter
    public final String objToStr(IdTypeBean obj) {
        String str = new Gson().toJson(obj);
        return str;
    }

    @TypeConverter
    public final IdTypeBean strToObj(String str) {
        // Fields that are missing from the stored JSON keep Gson's defaults.
        IdTypeBean idTypeBean = new Gson().fromJson(str, new TypeToken<IdTypeBean>() {}.getType());

        return idTypeBean;
    }
}
