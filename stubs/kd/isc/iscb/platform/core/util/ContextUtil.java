// Stand-in for the engine's context utilities.
package kd.isc.iscb.platform.core.util;

import kd.bos.context.*;

public class ContextUtil {
	public static RequestContext createRequestContext(String accountId, String tenantId) {
		return new RequestContext("1", accountId, tenantId);
	}
}
