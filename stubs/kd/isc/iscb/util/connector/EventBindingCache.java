// Stand-in for the engine's cache of event bindings.
package kd.isc.iscb.util.connector;

import kd.bos.dataentity.entity.*;

public class EventBindingCache {
	public static class EventArgs {
		public final DynamicObject binding;

		public EventArgs(DynamicObject binding) {
			this.binding = binding;
		}
	}
}
