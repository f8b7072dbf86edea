/*
 * Declares ways to call a web API chosen by its number: with one request body map or with a batch
 * list, optionally with header and path-variable maps, and optionally naming a real data source
 * number; every call returns an untyped result.
 */
package kd.isc.iscb.service;

import java.util.List;
import java.util.Map;

public interface IscWebApiService {
	Object invoke(String webApiNumber, Map<String, Object> requestBody);

	Object invokeBatch(String webApiNumber, List<Map<String, Object>> requestBody);

	Object invoke(String webApiNumber, Map<String, Object> requestBody, Map<String, Object> headers,
				  Map<String, Object> pathVariables);

	Object invokeBatch(String webApiNumber, List<Map<String, Object>> requestBody, Map<String, Object> headers,
					   Map<String, Object> pathVariables);

	/**
	 * These variants take the same inputs as the plain ones, plus the number of the data source
	 * the call should run against.
	 */
	Object invokeWithRealDataSource(String webApiNumber, Map<String, Object> requestBody, String realDataSourceNumber);

	Object invokeBatchWithRealDataSource(String webApiNumber, List<Map<String, Object>> requestBody,
										 String realDataSourceNumber);

	Object invokeWithRealDataSource(String webApiNumber, Map<String, Object> requestBody, Map<String, Object> headers,
									Map<String, Object> pathVariables, String realDataSourceNumber);

	Object invokeBatchWithRealDataSource(String webApiNumber, List<Map<String, Object>> requestBody,
										 Map<String, Object> headers, Map<String, Object> pathVariables,
										 String realDataSourceNumber);
}
