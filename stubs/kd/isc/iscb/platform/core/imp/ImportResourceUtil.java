// Stand-in for the engine's resource import.
package kd.isc.iscb.platform.core.imp;

import java.util.*;

import kd.bos.dataentity.entity.*;
import kd.isc.iscb.platform.core.dts.*;
import kd.isc.iscb.util.misc.*;

public class ImportResourceUtil {
	public static List<Map<String, Object>> doImport(String dts) {
		List<Map<String, Object>> responses = new ArrayList<>();
		for (DynamicObject record : ImportDynamicObject.parse(dts)) {
			Map<String, Object> response = new LinkedHashMap<>();
			response.put("entity", record.get("entity"));
			try {
				response.put("id", ImportDynamicObject.importRecord(record, false).get("id"));
				response.put("status", "success");
			} catch (RuntimeException e) {
				response.put("id", record.get("id"));
				response.put("status", "failed");
				response.put("message", StringUtil.getCascadeMessage(e));
			}
			responses.add(response);
		}
		return responses;
	}
}
