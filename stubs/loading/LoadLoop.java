// Stand-in for the media library's loading loop, driven through a message handler.
package loading;

import mediautil.MessageHandler;

public final class LoadLoop {
  public MessageHandler handler;

  public void verifyState() {
    if (handler == null) {
      throw new IllegalStateException("Load loop has no handler");
    }
  }
}
