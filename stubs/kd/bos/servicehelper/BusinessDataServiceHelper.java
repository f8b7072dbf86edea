// Stand-in for the host platform's data service: records in memory, per entity and id.
package kd.bos.servicehelper;

import java.util.*;
import java.util.concurrent.atomic.*;

import kd.bos.dataentity.entity.*;
import kd.bos.exception.*;

public class BusinessDataServiceHelper {
	private static final Map<String, Map<String, DynamicObject>> STORE = new HashMap<>();
	private static final AtomicLong IDS = new AtomicLong();

	public static synchronized Map<String, DynamicObject> records(String entity) {
		return STORE.computeIfAbsent(entity, e -> new LinkedHashMap<>());
	}

	public static DynamicObject loadSingle(Object id, String entity) {
		DynamicObject o = records(entity).get(String.valueOf(id));
		if (o == null) {
			throw new KDException(String.format("%s has no record with id %s", entity, id));
		}
		return o;
	}

	public static DynamicObject[] load(Object[] ids, String entity) {
		return Arrays.stream(ids).map(String::valueOf).map(records(entity)::get).filter(Objects::nonNull).toArray(DynamicObject[]::new);
	}

	public static DynamicObject findByNumber(String entity, String number) {
		return records(entity).values().stream().filter(o -> number != null && number.equals(o.get("number"))).findFirst().orElse(null);
	}

	/** A record without id gets the next free number of one counter. */
	public static DynamicObject save(DynamicObject o) {
		Map<String, DynamicObject> records = records(String.valueOf(o.get("entity")));
		if (o.get("id") == null) {
			long id;
			do {
				id = IDS.incrementAndGet();
			} while (records.containsKey(String.valueOf(id)));
			o.put("id", id);
		}
		records.put(String.valueOf(o.get("id")), o);
		return o;
	}
}
