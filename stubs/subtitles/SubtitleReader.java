// Stand-in for a subtitle reader: keeps its samples and writes chosen ones to its output bytes.
package subtitles;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class SubtitleReader {
  public final List<EncodedSample> samples = new ArrayList<>();
  /** -9223372036854775807 marks an unset time. */
  public long seekTimeUs = -9223372036854775807L;
  private final ByteArrayOutputStream output = new ByteArrayOutputStream();

  public void writeSample(EncodedSample sample) {
    output.write(sample.data, 0, sample.data.length);
  }
}
