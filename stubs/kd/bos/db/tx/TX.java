// Stand-in for the host platform's transactions; the store has none.
package kd.bos.db.tx;

public class TX {
	public static TXHandle notSupported() {
		return () -> {
		};
	}
}
