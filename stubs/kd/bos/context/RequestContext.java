// Stand-in for the host platform's request context of the current thread.
package kd.bos.context;

public class RequestContext {
	private static final ThreadLocal<RequestContext> CURRENT = new ThreadLocal<>();
	private final String userId;
	private final String accountId;
	private final String tenantId;

	public RequestContext(String userId, String accountId, String tenantId) {
		this.userId = userId;
		this.accountId = accountId;
		this.tenantId = tenantId;
	}

	public static RequestContext get() {
		return CURRENT.get();
	}

	static void set(RequestContext context) {
		CURRENT.set(context);
	}

	public String getUserId() {
		return userId;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getTenantId() {
		return tenantId;
	}
}
