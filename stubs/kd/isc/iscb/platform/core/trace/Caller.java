// Stand-in for the engine's trace callers.
package kd.isc.iscb.platform.core.trace;

public enum Caller {
	MicroSVC
}
