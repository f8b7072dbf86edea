// Stand-in for the engine's app parameter cache.
package kd.isc.iscb.platform.core.app;

import java.util.*;
import java.util.concurrent.*;

public class AppParameterServiceHelper {
	public static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

	public static void resetAppParamCache() {
		CACHE.clear();
	}
}
