/*
 * Declares assorted helper calls: the current account id, running an operation on a bill by id, a
 * schema import that may throw checked exceptions, text formatting and a cache reset.
 */
package kd.isc.iscb.service;

import java.sql.Timestamp;
import java.util.Map;

public interface IscTestService {
	String getCityName(String city);

	String getCurrentAccountId();

	void executeOperation(String entityNumber, Object id, String operationKey);

	Map<String, Object> targetHandle(Map<String, Object> params);

	void importSchema(String schemaNumber) throws Exception;

	String getDate(Timestamp date, Object[] arr);

	String getArgs(String[] arr);

	void resetAppParamCache();
}
