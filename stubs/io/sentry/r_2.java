// Stand-in for Sentry's lock token (short name r_2); closing it releases the lock.
package io.sentry;

public interface r_2 extends AutoCloseable {
  @Override
  void close();
}
