// Stand-in for the host platform's transaction handle.
package kd.bos.db.tx;

public interface TXHandle extends AutoCloseable {
	@Override
	void close();
}
