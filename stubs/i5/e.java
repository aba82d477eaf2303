// Stand-in for the Firestore plugin (short name e): its transaction handlers by id and a database per app.
package i5;

import I3.Database;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class e {
  private static final Map<l_2, Database> DATABASES = new ConcurrentHashMap<>();
  public final Map<String, Object> d = new HashMap<>();

  public static Database c(l_2 app) {
    return DATABASES.computeIfAbsent(app, key -> new Database());
  }
}
