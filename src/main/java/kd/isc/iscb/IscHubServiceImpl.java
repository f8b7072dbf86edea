/*
 * Thin facade that forwards hub event raising to HubApiService, cache resets to
 * AppParameterServiceHelper and self-table ACL saves to SelfTableACL, with no checks of its own.
 */
package kd.isc.iscb;

import java.util.List;
import java.util.Map;

import kd.isc.iscb.platform.core.app.AppParameterServiceHelper;
import kd.isc.iscb.platform.core.connector.ischub.HubApiService;
import kd.isc.iscb.platform.core.connector.self.SelfTableACL;
import kd.isc.iscb.service.IscHubService;

public class IscHubServiceImpl implements IscHubService {

    @Override
    public List<Long> raiseEvent(String schemaNum, String entityNumber, Map<String, Object> events) {
        return HubApiService.raiseEvent(schemaNum, entityNumber, events);
    }

    @Override
    public boolean resetAppParamCache() {
        AppParameterServiceHelper.resetAppParamCache();
        // Returns true once the reset returns; a failing reset surfaces as an exception, not as
        // false.
        return true;
    }

    @Override
    public void saveSelfTableAcl(String table, List<String> adviceAcl, String adviceDomainNumber) {
        SelfTableACL.save(table, adviceAcl, adviceDomainNumber);
    }
}
