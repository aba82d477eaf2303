// Stand-in for cues shown from a start time for a duration.
package subtitles;

import java.util.List;

public final class TimedCues {
  public long startTimeUs;
  public long durationUs;
  public List<?> cues;

  public long getEndTimeUs() {
    return startTimeUs + durationUs;
  }
}
