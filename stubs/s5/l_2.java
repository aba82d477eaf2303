// Stand-in for an owner of an event sink (short name l_2): b refreshes whether it is listening.
package s5;

import io.flutter.plugin.common.EventChannel;

public class l_2 {
  public EventChannel.EventSink a;
  private boolean listening;

  public void b() {
    listening = a != null;
  }
}
