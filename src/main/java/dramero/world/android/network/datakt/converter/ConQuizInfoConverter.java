/*
 * Turns a ConversationQuizInfo into JSON text for a Room column and parses it back. Each call
 * builds its own Gson, so conversions share no state.
 */
package dramero.world.android.network.datakt.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dramero.world.android.network.datakt.ConversationQuizInfo;

public final class ConQuizInfoConverter {

    @TypeConverter
    public final ConversationQuizInfo strToObj(String str) {
        ConversationQuizInfo conversationQuizInfo = new Gson().fromJson(str, new TypeToken<ConversationQuizInfo>() {}.getType());
        return conversationQuizInfo;

    }

    @TypeConverter
    public final String objToStr(ConversationQuizInfo conversationQuizInfo) {

        // A null object is written as the four-letter text "null", and that text parses back to
        // null.
        String str = new Gson().toJson(conversationQuizInfo);
        return str;
    }
}
