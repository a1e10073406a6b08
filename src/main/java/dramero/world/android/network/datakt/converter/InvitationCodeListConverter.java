/*
 * Stores a list of InvitationCode as one JSON array string in a Room column and parses it back.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import dramero.world.android.network.datakt.InvitationCode;

public final class InvitationCodeListConverter {
    @TypeConverter
    public final String objToStr(List<InvitationCode> source) {
        String target = new Gson().toJson(source);

        return target;
    }

    @TypeConverter
    public final List<InvitationCode> strToObj(String target) {
        // The wildcard type token resolves to InvitationCode, so each element is built as that
        // class. Null input returns null rather than an empty list.
        List<InvitationCode> source = new Gson().fromJson(target, new TypeToken<List<? extends InvitationCode>>() {}.getType());
        return source;
    }
}
