// Stand-in for the media library's sample encryption data.
package decoder;

import android.media.MediaCodec;

public final class CryptoData {
  public final MediaCodec.CryptoInfo codecCryptoInfo = new MediaCodec.CryptoInfo();
}
