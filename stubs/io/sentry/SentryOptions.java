// Stand-in for Sentry's options: the settings the scope cache and replay code read.
package io.sentry;

public class SentryOptions {
  public ILogger logger;
  public final ThreadChecker threadChecker = new ThreadChecker();
  public int maxBreadcrumbs = 100;
  public Object serializer;
  public String cacheDirPath;
}
