// Stand-in for Sentry's session replay capture strategy (short name o_2): l tracks the current screen.
package io.sentry.android.replay.capture;

public class o_2 extends d_2 {
  public ScreenDelegate l;
}
