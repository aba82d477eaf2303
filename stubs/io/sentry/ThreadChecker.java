// Stand-in for Sentry's main-thread checker; c() tells whether the caller runs on the main thread.
package io.sentry;

import android.os.Looper;

public final class ThreadChecker {
  public boolean c() {
    Looper main = Looper.getMainLooper();
    return main != null && main.getThread() == Thread.currentThread();
  }
}
