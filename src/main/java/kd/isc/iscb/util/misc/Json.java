/*
 * Serialises any object to JSON text with one shared Jackson mapper, either compact or
 * pretty-printed. Jackson's checked JsonProcessingException is turned into the unchecked
 * IscBizException, keeping the original as its cause.
 */
package kd.isc.iscb.util.misc;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import kd.isc.iscb.util.except.IscBizException;

public final class Json {
	private static final ObjectMapper MAPPER = new ObjectMapper();

	public static String toString(Object o) {
		return toString(o, false);
	}

	public static String toString(Object o, boolean pretty) {
		try {
			return (pretty ? MAPPER.writerWithDefaultPrettyPrinter() : MAPPER.writer()).writeValueAsString(o);
		} catch (JsonProcessingException e) {
			throw new IscBizException(e.getMessage(), e);
		}
	}
}
