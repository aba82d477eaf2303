// Stand-in for Sentry's options (short name m2_2).
package io.sentry;

public class m2_2 {
  private ILogger fatalLogger;

  public ILogger getFatalLogger() {
    return fatalLogger;
  }
}
