// Stand-in for the engine's trace stack.
package kd.isc.iscb.platform.core.trace;

import kd.isc.iscb.util.trace.*;

public class TraceStack {
	public static Object trace(Caller caller, TraceTask task) {
		return task.invoke();
	}
}
