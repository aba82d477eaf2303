// Stand-in for the media library's audio event dispatcher.
package playback;

import android.os.Handler;

public final class AudioEventDispatcher {
  public Handler handler;
}
