/*
 * Returns a new ArrayList of the input list's non-null entries in order, so [a, null, b] gives [a,
 * b]; a null list throws NullPointerException.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class NonNullListFilter implements ValueFunction {
	public static final NonNullListFilter INSTANCE = new NonNullListFilter();

	@Override
	public final Object apply(Object o) {
		List<ListEntry> list = (List<ListEntry>) o;
		ArrayList<ListEntry> result = new ArrayList<>();
		for(ListEntry item : list) {
			if(item != null) {
				result.add(item);
			}
		}
		return result;
	}
}
