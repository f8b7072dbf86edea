/*
 * Unchecked exception that carries a message and, optionally, the cause it wraps.
 */
package kd.isc.iscb.util.except;

public class IscBizException extends RuntimeException {
	public IscBizException(String message) {
		super(message);
	}

	public IscBizException(String message, Throwable cause) {
		super(message, cause);
	}
}
