// Stand-in for the engine's table ACLs.
package kd.isc.iscb.platform.core.connector.self;

import java.util.*;

import kd.bos.dataentity.entity.*;
import kd.bos.servicehelper.*;

public class SelfTableACL {
	public static void save(String table, List<String> acl, String domainNumber) {
		DynamicObject record = new DynamicObject("isc_self_table_acl");
		record.put("id", table);
		record.put("acl", acl);
		record.put("domain", domainNumber);
		BusinessDataServiceHelper.save(record);
	}
}
