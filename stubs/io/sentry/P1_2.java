// Stand-in for Sentry's registry of SDK packages and versions (short name P1_2); c() reports version mismatches.
package io.sentry;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class P1_2 {
  private static final P1_2 INSTANCE = new P1_2();
  private final Map<String, String> packages = new ConcurrentHashMap<>();

  public static P1_2 d() {
    return INSTANCE;
  }

  public void b(String name, String version) {
    packages.put(name, version);
  }

  public boolean c(ILogger logger) {
    boolean mismatch = new HashSet<>(packages.values()).size() > 1;
    if (mismatch && logger != null) {
      logger.n(R1.ERROR, "Sentry packages have mismatching versions: %s", packages);
    }
    return mismatch;
  }
}
