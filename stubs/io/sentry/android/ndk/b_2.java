// Stand-in for a task (short name b_2) that applies a player update to its engine when run.
package io.sentry.android.ndk;

import engine.PlayerEngine;
import player.PlayerUpdate;

public final class b_2 implements Runnable {
  private final PlayerEngine engine;
  private final PlayerUpdate update;

  public b_2(int kind, PlayerEngine engine, PlayerUpdate update) {
    this.engine = engine;
    this.update = update;
  }

  @Override
  public void run() {
    update.apply(engine);
  }
}
