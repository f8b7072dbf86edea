/*
 * A single-method task whose invoke call returns an untyped result.
 */
package kd.isc.iscb.util.trace;

public interface TraceTask {
	Object invoke();
}
