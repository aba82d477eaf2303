// Stand-in for the video player's event queue: keeps sent events in order.
package videoplayer;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class EventQueue {
  private final Queue<Object> events = new ConcurrentLinkedQueue<>();

  public void send(Object event) {
    events.add(event);
  }
}
