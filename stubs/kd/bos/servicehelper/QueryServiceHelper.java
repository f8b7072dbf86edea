// Stand-in for the host platform's query service.
package kd.bos.servicehelper;

public class QueryServiceHelper {
	public static boolean exists(String entity, Object id) {
		return BusinessDataServiceHelper.records(entity).containsKey(String.valueOf(id));
	}
}
