// Stand-in for the host platform's record: "entity", "id" and its fields.
package kd.bos.dataentity.entity;

import java.util.*;

public class DynamicObject extends LinkedHashMap<String, Object> {
	public DynamicObject() {
	}

	public DynamicObject(String entity) {
		put("entity", entity);
	}

	public DynamicObject(Map<String, Object> fields) {
		super(fields);
	}

	public boolean getBoolean(String name) {
		return Boolean.parseBoolean(String.valueOf(get(name)));
	}
}
