/*
 * Gives each thread its own SimpleDateFormat for one pattern and locale, since that class is not
 * thread-safe.
 */
package app.core;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatHolder
		extends ThreadLocal {

	public final Locale locale;
	public final String pattern;

	public DateFormatHolder(Locale locale, String pattern) {
		this.locale = locale;
		this.pattern = pattern;
	}

	@Override
	public final Object initialValue() {
		try {
			// A null locale means the default locale at the moment a thread first calls get.
			return locale == null ? new SimpleDateFormat(pattern, Locale.getDefault()) :
					new SimpleDateFormat(pattern, locale);
		} catch (Exception e) {
			Delays.logError(e);
		}
		// A bad pattern is logged and null is then cached as that thread's value.
		return null;
	}
}
