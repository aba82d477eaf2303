// Stand-in for a caption track reader: outputs receive the caption data.
package ts;

import common.TimedBytesConsumer;

public final class CaptionTrackReader {
  public TimedBytesConsumer[] outputs;
}
