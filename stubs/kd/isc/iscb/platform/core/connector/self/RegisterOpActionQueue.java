// Stand-in for the engine's operation queue: pushes bound operations at once.
package kd.isc.iscb.platform.core.connector.self;

import java.util.*;
import java.util.stream.*;

import kd.bos.dataentity.entity.*;
import kd.bos.servicehelper.*;
import kd.isc.iscb.util.connector.*;

public class RegisterOpActionQueue {
	public static List<EventBindingCache.EventArgs> findTriggers(String entity, String operation) {
		return BusinessDataServiceHelper.records("isc_event_binding").values().stream()
				.filter(b -> entity.equals(b.get("data_entity")) && operation.equalsIgnoreCase((String) b.get("operation")))
				.map(EventBindingCache.EventArgs::new).collect(Collectors.toList());
	}

	public static void execute(String entity, String operation, DynamicObject[] objects) {
		execute(entity, operation, objects, 0, false);
	}

	public static void execute(String entity, String operation, DynamicObject[] objects, long cacheTime, boolean isDelete) {
		if (!findTriggers(entity, operation).isEmpty()) {
			List<Object> ids = Arrays.stream(objects).map(o -> o.get("id")).collect(Collectors.toList());
			DataPusherJob.submit(entity, isDelete ? "delete" : operation, ids);
		}
	}
}
