// Stand-in for cue encoding: writes a duration and its cues, one a line, as UTF-8 bytes.
package encoding;

import java.nio.charset.StandardCharsets;
import java.util.List;

public final class CueEncoding {
  public static byte[] encode(long durationUs, List<?> cues) {
    StringBuilder text = new StringBuilder().append(durationUs);
    for (Object cue : cues) {
      text.append('\n').append(cue);
    }
    return text.toString().getBytes(StandardCharsets.UTF_8);
  }
}
