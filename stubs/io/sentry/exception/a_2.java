// Stand-in for Sentry's exception wrapper carrying a mechanism (short name a_2).
package io.sentry.exception;

import io.sentry.protocol.k_2;

public final class a_2 extends RuntimeException {
  public k_2 a;
  public Throwable b;
  public Thread c;
  public boolean d;
}
