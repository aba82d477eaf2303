// Stand-in for the playback metrics collector's counters and last errors.
package analytics;

import player.PlayerError;

public final class MetricsCollector {
  public PlayerError pendingError;
  public int droppedFrames;
  public int playedFrames;
  public int ioErrorType;
}
