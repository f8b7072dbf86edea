/*
 * Hands entity operation events to RegisterOpActionQueue, and lets callers push records by id
 * through DataPusherJob. The start variants differ only in what they forward: start passes the
 * objects alone, startX adds a cache time and sets the delete flag when the key equals "delete"
 * ignoring case, and startX2 takes that flag from the caller.
 */
package kd.isc.iscb;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.isc.iscb.platform.core.connector.self.DataPusherJob;
import kd.isc.iscb.platform.core.connector.self.RegisterOpActionQueue;
import kd.isc.iscb.service.EventInterceptorService;
import kd.isc.iscb.util.connector.EventBindingCache;

public class EventInterceptorServiceImpl implements EventInterceptorService {

    @Override
    public void start(String entity, String operationKey, DynamicObject[] objects) {
        RegisterOpActionQueue.execute(entity, operationKey, objects);
    }

    @Override
    public void startX(String entity, String operationKey, DynamicObject[] objects, long cacheTime) {
        RegisterOpActionQueue.execute(entity, operationKey, objects, cacheTime, "delete".equalsIgnoreCase(operationKey));
    }


    /**
     * 由isDelete入参判断是否是删除动作，而不是根据执行的op动作来判断。
     */
    @Override
    public void startX2(String entity, String operationKey, DynamicObject[] objects, long cacheTime, boolean isDelete) {
        RegisterOpActionQueue.execute(entity, operationKey, objects, cacheTime, isDelete);
    }

    @Override
    public boolean triggerEvent(String entity, String operation, List<Object> ids) {
        // Deletes are refused whatever their letter case, so a delete event has to go through
        // startX or startX2 instead.
        if ("delete".equalsIgnoreCase(operation)) {
            throw new UnsupportedOperationException(entity + "." + operation);
        }
        List<EventBindingCache.EventArgs> triggers = RegisterOpActionQueue.findTriggers(entity, operation);
        // When no trigger is registered for this entity and operation, nothing is submitted, and
        // false tells the caller the ids were ignored.
        if(triggers.isEmpty()){
            return false;
        }
        DataPusherJob.submit(entity, operation, ids);
        return true;
    }
    
}
