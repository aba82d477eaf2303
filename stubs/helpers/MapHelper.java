// Stand-in for a map helper that puts two int values into a map.
package helpers;

import java.util.Map;

public final class MapHelper {
  public static void putInts(int first, Map<String, Object> map, String firstKey, int second, String secondKey) {
    map.put(firstKey, first);
    map.put(secondKey, second);
  }
}
