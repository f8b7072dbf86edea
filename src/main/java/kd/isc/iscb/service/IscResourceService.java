/*
 * Declares import of resources from DTS text, optionally preserving and refreshing, with or
 * without per-item responses, and export of one or several records by entity number and id as
 * text.
 */
package kd.isc.iscb.service;

import java.util.List;
import java.util.Map;

public interface IscResourceService {
	void importResource(String dtsFileContent);

	void importResourceWithPattern(String dts, boolean preserveAndRefresh);

	String exportResource(String entityNumber, String id);

	String exportResourceByMultiId(String entityNumber, List<String> idList);

	List<Map<String, Object>> importResourceWithResponse(String dtsFileContent);

	List<Map<String, Object>> importApiNotSupported(String dtsFileContent, String identifier);
}
