// Stand-in for AndEngine's ListUtils: turns an array into a new ArrayList.
package org.andengine.util.adt.list;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListUtils {

	private ListUtils() {}

	public static <T> List<T> toList(final T[] pItems) {
		return new ArrayList<T>(Arrays.asList(pItems));
	}
}
