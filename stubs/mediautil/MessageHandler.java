// Stand-in for the media library's handler wrapper.
package mediautil;

import android.os.Handler;

public final class MessageHandler {
  public Handler handler;

  public static PendingMessage obtainPending() {
    return new PendingMessage();
  }
}
