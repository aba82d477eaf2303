// Stand-in for a Sentry singleton (short name J0_2).
package io.sentry;

public final class J0_2 {
  public static final J0_2 a = new J0_2();

  private J0_2() {}
}
