// Stand-in for the media library's audio event task: reports the event to System.err when run.
package audio;

import playback.AudioEventDispatcher;

public final class AudioEventTask implements Runnable {
  private final Object payload;
  private final int kind;

  public AudioEventTask(AudioEventDispatcher dispatcher, Object payload, int kind) {
    this.payload = payload;
    this.kind = kind;
  }

  @Override
  public void run() {
    System.err.println("Audio event " + kind + ": " + payload);
  }
}
