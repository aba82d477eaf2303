// Stand-in for the media library's timed subtitle interface.
package subtitles;

import java.util.List;

public interface TimedText {
  int nextEventIndex(long timeUs);

  int eventCount();

  long eventTime(int index);

  List cuesAt(long timeUs);
}
