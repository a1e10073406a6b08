/*
 * Turns a Verifications object into JSON text for a Room column and parses it back.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dramero.world.android.network.datakt.Verifications;

public final class VerificationsConverter {
    @TypeConverter
    public final String objToStr(Verifications obj) {
        String str = new Gson().toJson(obj);
        return str;
    }

    @TypeConverter
    public final Verifications strToObj(String str) {
        // A null column, or the stored text "null", comes back as null.
        Verifications obj = new Gson().fromJson(str, new TypeToken<Verifications>() {}.getType());

        return obj;
    }
}
