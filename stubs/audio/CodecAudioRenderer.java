// Stand-in for the media library's codec audio renderer.
package audio;

import playback.AudioEventDispatcher;

public final class CodecAudioRenderer {
  public AudioEventDispatcher eventDispatcher;
}
