/*
 * Forwards web API calls to WebApiDispatcher.execute in single form (map body) and batch form
 * (list body), with or without headers and path variables. The plain variants pass null as the
 * real data-source number, while the WithRealDataSource variants pass the caller's number through,
 * so the two families differ only in that last argument.
 */
package kd.isc.iscb;

import java.util.List;
import java.util.Map;

import kd.isc.iscb.platform.core.api.webapi.WebApiDispatcher;
import kd.isc.iscb.service.IscWebApiService;

public class IscWebApiServiceImpl implements IscWebApiService {

	@Override
	public Object invoke(String webApiNumber, Map<String, Object> requestBody) {
		// Null names no real data source; which one is then used is left to WebApiDispatcher.
		return WebApiDispatcher.execute(webApiNumber, requestBody, null);
	}

	@Override
	public Object invokeBatch(String webApiNumber, List<Map<String, Object>> requestBody) {
		// Same dispatcher method name as invoke; the List body type selects the batch overload.
		return WebApiDispatcher.execute(webApiNumber, requestBody, null);
	}

	@Override
	public Object invoke(String webApiNumber, Map<String, Object> requestBody, Map<String, Object> headers, Map<String, Object> pathVariables) {
		// Headers and path variables are forwarded as given, nulls included.
		return WebApiDispatcher.execute(webApiNumber, requestBody, headers, pathVariables, null);
	}

	@Override
	public Object invokeBatch(String webApiNumber, List<Map<String, Object>> requestBody, Map<String, Object> headers, Map<String, Object> pathVariables) {
		return WebApiDispatcher.execute(webApiNumber, requestBody, headers, pathVariables, null);
	}

	@Override
	public Object invokeWithRealDataSource(String webApiNumber, Map<String, Object> requestBody, String realDataSourceNumber) {
		return WebApiDispatcher.execute(webApiNumber, requestBody, realDataSourceNumber);
	}

	@Override
	public Object invokeBatchWithRealDataSource(String webApiNumber, List<Map<String, Object>> requestBody, String realDataSourceNumber) {
		return WebApiDispatcher.execute(webApiNumber, requestBody, realDataSourceNumber);
	}

	@Override
	public Object invokeWithRealDataSource(String webApiNumber, Map<String, Object> requestBody, Map<String, Object> headers,
										   Map<String, Object> pathVariables, String realDataSourceNumber) {
		return WebApiDispatcher.execute(webApiNumber, requestBody, headers, pathVariables, realDataSourceNumber);
	}

	@Override
	public Object invokeBatchWithRealDataSource(String webApiNumber, List<Map<String, Object>> requestBody, Map<String, Object> headers, Map<String, Object> pathVariables, String realDataSourceNumber) {
		return WebApiDispatcher.execute(webApiNumber, requestBody, headers, pathVariables, realDataSourceNumber);
	}
}
