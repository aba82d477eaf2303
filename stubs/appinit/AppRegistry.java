// Stand-in for the app registry: one app object per name, created on first lookup.
package appinit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppRegistry {
  private static final Map<String, AppRegistry> APPS = new ConcurrentHashMap<>();

  private AppRegistry() {}

  public static AppRegistry lookup(String name) {
    return APPS.computeIfAbsent(name, key -> new AppRegistry());
  }
}
