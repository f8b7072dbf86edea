/*
 * Declares the calls for a data comparison chosen by number with a parameter map. Further calls
 * look up execution state by id or by list, and compensate by execution or detail ids, with
 * results returned as maps.
 */
package kd.isc.iscb.service;

import java.util.List;
import java.util.Map;

public interface IscDataCompService {
	Map<String, Object> start(String dataCompNumber, Map<String, Object> params);

	Map<String, Object> execute(String dataCompNumber, Map<String, Object> params);

	Map<String, Object> getStateById(long executionId);

	List<Map<String, Object>> getStateList(List<String> executions);

	Map<String, Object> compensateExecution(List<Long> executions);

	Map<String, Object> compensateByExeDetail(List<Long> logIdList);
}
