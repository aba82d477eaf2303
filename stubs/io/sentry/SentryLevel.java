// Stand-in for Sentry's named log levels, given as R1 level values.
package io.sentry;

public final class SentryLevel {
  public static final R1 INFO = R1.INFO;
  public static final R1 ERROR = R1.ERROR;
}
