// Stand-in for the engine's bill operations.
package kd.isc.iscb.platform.core.connector.self;

import kd.bos.dataentity.entity.*;
import kd.bos.servicehelper.*;

public class ExecutionData {
	public static void execute(DynamicObject bill, String operation) {
		String entity = (String) bill.get("entity");
		if ("delete".equalsIgnoreCase(operation)) {
			BusinessDataServiceHelper.records(entity).remove(String.valueOf(bill.get("id")));
		} else {
			bill.put("operation", operation);
		}
		RegisterOpActionQueue.execute(entity, operation, new DynamicObject[] {bill});
	}
}
