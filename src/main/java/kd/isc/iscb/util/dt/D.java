/*
 * Converts loosely typed values: null stays null as text, and null or blank text reads as the long
 * 0.
 */
package kd.isc.iscb.util.dt;

public final class D {
	public static String s(Object o) {
		return o == null ? null : String.valueOf(o);
	}

	public static long l(Object o) {
		if (o instanceof Number) {
			// Any Number is truncated by longValue, so 2.9 gives 2 without parsing.
			return ((Number) o).longValue();
		}
		String s = s(o);
		// Surrounding spaces are trimmed, so " 42 " gives 42; text such as "1.5" or "abc" makes
		// parseLong throw NumberFormatException.
		return s == null || s.isBlank() ? 0 : Long.parseLong(s.trim());
	}
}
