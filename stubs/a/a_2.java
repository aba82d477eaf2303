// Stand-in for a Firestore result helper (short name a_2): a0 wraps read data as a snapshot map.
package a;

import I3.o_2;
import java.util.HashMap;
import java.util.Map;

public final class a_2 {
  public static Map<String, Object> a0(Object data, o_2 serverTimestamps) {
    Map<String, Object> snapshot = new HashMap<>();
    snapshot.put("data", data);
    return snapshot;
  }
}
