// Stand-in for the media library's codec input buffer enqueuer.
package codecqueue;

import android.os.Bundle;
import decoder.CryptoData;

public interface InputEnqueuer {
  void start();

  void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);

  void queueSecureInputBuffer(int index, CryptoData cryptoData, long presentationTimeUs, int flags);

  void flush();

  void shutdown();

  void waitUntilQueueingComplete();

  void setParameters(Bundle bundle);
}
