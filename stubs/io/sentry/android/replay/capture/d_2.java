// Stand-in for Sentry's base replay capture strategy (short name d_2): options, replay id and background executor.
package io.sentry.android.replay.capture;

import io.sentry.SentryOptions;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class d_2 {
  public SentryOptions a;
  private final String replayId = UUID.randomUUID().toString();
  private ExecutorService executor;

  public String h() {
    return replayId;
  }

  /** Returns the strategy's background executor, creating it on first use. */
  public static synchronized ExecutorService f(d_2 strategy) {
    if (strategy.executor == null) {
      strategy.executor = Executors.newSingleThreadExecutor();
    }
    return strategy.executor;
  }
}
