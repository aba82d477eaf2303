// Stand-in for Sentry's logger interface.
package io.sentry;

public interface ILogger {
  void D(R1 level, String message, Throwable throwable);

  void n(R1 level, String message, Object... args);
}
