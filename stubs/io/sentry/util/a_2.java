// Stand-in for Sentry's closable reentrant lock (short name a_2).
package io.sentry.util;

import io.sentry.r_2;
import java.util.concurrent.locks.ReentrantLock;

public final class a_2 {
  private final ReentrantLock lock = new ReentrantLock();

  public r_2 a() {
    lock.lock();
    return lock::unlock;
  }
}
