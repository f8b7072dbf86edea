// Stand-in for the engine's API invocation: scripts run by JEXL.
package kd.isc.iscb.platform.core.apic;

import org.apache.commons.jexl3.*;

import kd.bos.dataentity.entity.*;
import kd.isc.iscb.util.dt.*;
import kd.isc.iscb.util.except.*;

public class IscApicUtil {
	private static final JexlEngine JEXL = new JexlBuilder().create();

	public static Object invoke(DynamicObject api, Object args, String source) {
		return eval(api, "args", args, "source", source);
	}

	/** Variables come as name-value pairs. */
	public static Object eval(DynamicObject api, Object... variables) {
		if (!api.getBoolean("enable")) {
			throw new IscBizException(String.format("API [%s] is not enabled", api.get("number")));
		}
		MapContext context = new MapContext();
		for (int i = 0; i < variables.length; i += 2) {
			context.set((String) variables[i], variables[i + 1]);
		}
		return JEXL.createScript(D.s(api.get("script"))).execute(context);
	}
}
