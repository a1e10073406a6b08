/*
 * Writes a MessageLocation into a Room column as JSON and reads it back. Each direction uses a new
 * Gson.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dramero.world.android.network.datakt.MessageLocation;

public final class MessageLocationConverter {

    @TypeConverter
    public final String objToStr(MessageLocation obj) {
        String str = new Gson().toJson(obj);
        return str;
    }

    @TypeConverter
    public final MessageLocation strToObj(String str) {
        // A column holding "null", or no value at all, produces a null MessageLocation.
        MessageLocation messageLocation = new Gson().fromJson(str, new TypeToken<MessageLocation>() {}.getType());

        return messageLocation;
    }
}
