// Stand-in for Sentry's lazily created manifest reader state (short name a_2).
package io.sentry.internal;

public final class a_2 {
  public static volatile a_2 c;
  public static final io.sentry.util.a_2 d = new io.sentry.util.a_2();
  public boolean a;
  public io.sentry.util.a_2 b;
}
