// Stand-in for the host platform's context creator.
package kd.bos.context;

public class RequestContextCreator {
	public static void restoreForMQ(RequestContext context) {
		RequestContext.set(context);
	}
}
