/*
 * Declares raising keyed events for a schema and entity, resetting the app parameter cache, and
 * saving a table's ACL with a domain number.
 */
package kd.isc.iscb.service;

import java.util.List;
import java.util.Map;

public interface IscHubService {
	List<Long> raiseEvent(String schemaNum, String entityNumber, Map<String, Object> events);

	boolean resetAppParamCache();

	void saveSelfTableAcl(String table, List<String> adviceAcl, String adviceDomainNumber);
}
