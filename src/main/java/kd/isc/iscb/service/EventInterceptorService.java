/*
 * Declares calls that hand an entity's bills or ids, with an operation key, to event handling; the
 * start variants add a cache time and a delete flag.
 */
package kd.isc.iscb.service;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public interface EventInterceptorService {
	void start(String entity, String operationKey, DynamicObject[] objects);

	void startX(String entity, String operationKey, DynamicObject[] objects, long cacheTime);

	void startX2(String entity, String operationKey, DynamicObject[] objects, long cacheTime, boolean isDelete);

	boolean triggerEvent(String entity, String operation, List<Object> ids);
}
