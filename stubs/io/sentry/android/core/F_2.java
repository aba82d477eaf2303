// Stand-in for a Sentry Android helper built from a shared instance (short name F_2).
package io.sentry.android.core;

import io.sentry.J0_2;

public final class F_2 {
  private final J0_2 source;

  public F_2(J0_2 source) {
    this.source = source;
  }
}
