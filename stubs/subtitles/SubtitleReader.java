// Stand-in for a subtitle reader: keeps its samples and writes chosen ones to its output bytes.
package subtitles;

import androidx.media3.common.C;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class SubtitleReader {
  public final List<EncodedSample> samples = new ArrayList<>();
  public long seekTimeUs = C.TIME_UNSET;
  private final ByteArrayOutputStream output = new ByteArrayOutputStream();

  public void writeSample(EncodedSample sample) {
    output.write(sample.data, 0, sample.data.length);
  }
}
