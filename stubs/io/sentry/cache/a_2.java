// Stand-in for Sentry's cache-directory helper (short name a_2).
package io.sentry.cache;

import io.sentry.SentryOptions;
import java.io.File;

public final class a_2 {
  /** Returns the named folder under the options' cache dir, creating it, or null when no cache dir is set. */
  public static File b(SentryOptions options, String name) {
    if (options.cacheDirPath == null) {
      return null;
    }
    File dir = new File(options.cacheDirPath, name);
    dir.mkdirs();
    return dir;
  }
}
