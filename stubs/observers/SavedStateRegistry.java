// Stand-in for a saved-state registry: restored state is handed out once per key.
package observers;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class SavedStateRegistry {
  private final Map<String, Bundle> restored = new HashMap<>();

  public Bundle consumeRestoredStateForKey(String key) {
    return restored.remove(key);
  }
}
