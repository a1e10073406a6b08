package dramero.world.android.network.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the API's time strings ("2024-05-01T08:30:00Z", ISO 8601 with an offset or Z) and date
 * strings ("1999-12-31") as milliseconds since the epoch. An empty or unreadable string gives 0.
 */
public final class Converter {

    public static double apiTimeStringToDate(String time) {
        return parse(time, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX");
    }

    public static double apiDateStringToDate(String date) {
        return parse(date, "yyyy-MM-dd");
    }

    private static double parse(String text, String... patterns) {
        if (text == null || text.isEmpty()) return 0;
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(text).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }
}
