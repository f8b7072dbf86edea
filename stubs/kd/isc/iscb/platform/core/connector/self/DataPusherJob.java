// Stand-in for the engine's data pusher: each push becomes a record.
package kd.isc.iscb.platform.core.connector.self;

import java.util.*;

import kd.bos.dataentity.entity.*;
import kd.bos.logging.*;
import kd.bos.servicehelper.*;

public class DataPusherJob {
	private static final Log LOG = LogFactory.getLog(DataPusherJob.class);

	public static void submit(String entity, String operation, List<Object> ids) {
		DynamicObject push = new DynamicObject("isc_data_push");
		push.put("data_entity", entity);
		push.put("operation", operation);
		push.put("ids", ids);
		BusinessDataServiceHelper.save(push);
		LOG.info(String.format("pushed %s.%s %s", entity, operation, ids));
	}
}
