// Stand-in for the engine's connector utilities.
package kd.isc.iscb.platform.core.connector;

import kd.bos.dataentity.entity.*;
import kd.bos.servicehelper.*;

public class ConnectorUtil {
	public static void enable(DynamicObject resource) {
		resource.put("enable", true);
		BusinessDataServiceHelper.save(resource);
	}
}
