// Stand-in for the replay strategy's screen property: a holds the screen, b the owning strategy, c the change listener.
package io.sentry.android.replay.capture;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

public class ScreenDelegate {
  public final AtomicReference<String> a = new AtomicReference<>();
  public d_2 b;
  public BiConsumer<String, String> c;
}
