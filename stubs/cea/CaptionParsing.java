// Stand-in for caption parsing: hands timed caption bytes to each output.
package cea;

import common.ByteReader;
import common.TimedBytesConsumer;

public final class CaptionParsing {
  public static void consumeCaptionData(long timeUs, ByteReader data, TimedBytesConsumer[] outputs) {
    for (TimedBytesConsumer output : outputs) {
      output.onEvent(timeUs, data);
    }
  }

  /** Messages carry caption data, so they go to the outputs the same way. */
  public static void consumeMessages(long timeUs, ByteReader data, TimedBytesConsumer[] outputs) {
    consumeCaptionData(timeUs, data, outputs);
  }
}
