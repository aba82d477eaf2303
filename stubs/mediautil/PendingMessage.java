// Stand-in for the media library's handler message wrapper.
package mediautil;

import android.os.Message;

public final class PendingMessage {
  public Message message;

  public void send() {
    message.sendToTarget();
    message = null;
  }
}
