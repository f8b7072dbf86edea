// Stand-in for the host platform's log factory, on java.util.logging.
package kd.bos.logging;

import java.util.logging.*;

public class LogFactory {
	public static Log getLog(Class<?> type) {
		return Logger.getLogger(type.getName())::info;
	}
}
