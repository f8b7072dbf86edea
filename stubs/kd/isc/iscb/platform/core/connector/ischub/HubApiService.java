// Stand-in for the engine's hub.
package kd.isc.iscb.platform.core.connector.ischub;

import java.util.*;

import kd.bos.dataentity.entity.*;
import kd.bos.servicehelper.*;

public class HubApiService {
	public static List<Long> raiseEvent(String schemaNum, String entity, Map<String, Object> events) {
		List<Long> ids = new ArrayList<>();
		for (Map.Entry<String, Object> event : events.entrySet()) {
			DynamicObject record = new DynamicObject("isc_hub_event");
			record.put("schema", schemaNum);
			record.put("data_entity", entity);
			record.put("key", event.getKey());
			record.put("data", event.getValue());
			ids.add((Long) BusinessDataServiceHelper.save(record).get("id"));
		}
		return ids;
	}
}
