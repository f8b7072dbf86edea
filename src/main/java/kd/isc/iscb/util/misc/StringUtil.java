/*
 * Joins the messages of an exception and each of its causes, outermost first, separated by "; ".
 * The class name is used wherever a message is null, so a bare NullPointerException still yields
 * text; a null argument gives an empty string.
 */
package kd.isc.iscb.util.misc;

import java.util.StringJoiner;

public final class StringUtil {
	public static String getCascadeMessage(Throwable t) {
		StringJoiner messages = new StringJoiner("; ");
		for (; t != null; t = t.getCause()) {
			messages.add(t.getMessage() != null ? t.getMessage() : t.getClass().getName());
		}
		return messages.toString();
	}
}
