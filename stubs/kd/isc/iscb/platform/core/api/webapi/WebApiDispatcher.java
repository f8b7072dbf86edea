// Stand-in for the engine's web API dispatch.
package kd.isc.iscb.platform.core.api.webapi;

import java.util.*;

import kd.bos.dataentity.entity.*;
import kd.bos.servicehelper.*;
import kd.isc.iscb.platform.core.apic.*;
import kd.isc.iscb.util.except.*;

public class WebApiDispatcher {
	public static Object execute(String number, Object body, String realDataSource) {
		return execute(number, body, null, null, realDataSource);
	}

	public static Object execute(String number, Object body, Map<String, Object> headers, Map<String, Object> pathVariables, String realDataSource) {
		DynamicObject api = BusinessDataServiceHelper.findByNumber("isc_apic_webapi", number);
		if (api == null) {
			throw new IscBizException(String.format("web API [%s] not found", number));
		}
		return IscApicUtil.eval(api, "body", body, "headers", headers, "pathVariables", pathVariables, "realDataSource", realDataSource);
	}
}
