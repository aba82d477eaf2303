// Stand-in for the screen-change task (short name b_2): invoke() tells the listener the old and new screen.
package io.sentry.android.replay.capture;

import java.util.function.BiConsumer;

public final class b_2 {
  private final String previous;
  private final String current;
  private final BiConsumer<String, String> listener;

  public b_2(String previous, String current, BiConsumer<String, String> listener, int kind) {
    this.previous = previous;
    this.current = current;
    this.listener = listener;
  }

  public void invoke() {
    listener.accept(previous, current);
  }
}
