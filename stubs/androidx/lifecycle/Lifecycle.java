// Stand-in for a lifecycle's observer list; b removes an observer.
package androidx.lifecycle;

import java.util.HashSet;
import java.util.Set;

public class Lifecycle {
  private final Set<q_2> observers = new HashSet<>();

  public void b(q_2 observer) {
    observers.remove(observer);
  }
}
