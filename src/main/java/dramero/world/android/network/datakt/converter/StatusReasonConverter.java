/*
 * Converts a StatusReason to JSON for a Room column and back.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dramero.world.android.network.datakt.StatusReason;

public final class StatusReasonConverter {
    @TypeConverter
    public final String objToStr(StatusReason obj) {
        String str = new Gson().toJson(obj);
        return str;
    }

    @TypeConverter
    public final StatusReason strToObj(String str) {
        // A null column or the stored text "null" yields null, so readers must handle a missing
        // reason.
        StatusReason statusReason = new Gson().fromJson(str, new TypeToken<StatusReason>() {}.getType());

        return statusReason;
    }
}
