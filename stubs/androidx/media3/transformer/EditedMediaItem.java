// Stand-in for Media3's edited media item: a media item with its frame rate, effects and audio choice.
package androidx.media3.transformer;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;

import java.util.Collections;

public final class EditedMediaItem {
  public final MediaItem mediaItem;
  public final int frameRate;
  public final Effects effects;
  public final boolean removeAudio;

  private EditedMediaItem(Builder b) {
    mediaItem = b.mediaItem;
    frameRate = b.frameRate;
    effects = b.effects;
    removeAudio = b.removeAudio;
  }

  /** Playing time in microseconds, or C.TIME_UNSET when only the source knows it. */
  public long getDurationUs() {
    if (mediaItem.imageDurationMs != C.TIME_UNSET) return mediaItem.imageDurationMs * 1000;
    MediaItem.ClippingConfiguration clip = mediaItem.clippingConfiguration;
    if (clip.endPositionMs == C.TIME_UNSET) return C.TIME_UNSET;
    return (clip.endPositionMs - clip.startPositionMs) * 1000;
  }

  public static final class Builder {
    private final MediaItem mediaItem;
    /**
     * The unset frame rate is -1 here, where Media3 uses C.RATE_UNSET_INT.
     */
    private int frameRate = -1;
    private Effects effects = new Effects(Collections.emptyList(), Collections.emptyList());
    private boolean removeAudio;

    public Builder(MediaItem mediaItem) {
      this.mediaItem = mediaItem;
    }

    /**
     * No check here; Media3 requires a positive frame rate.
     */
    public Builder setFrameRate(int frameRate) {
      this.frameRate = frameRate;
      return this;
    }

    public Builder setEffects(Effects effects) {
      this.effects = effects;
      return this;
    }

    public Builder setRemoveAudio(boolean removeAudio) {
      this.removeAudio = removeAudio;
      return this;
    }

    public EditedMediaItem build() {
      return new EditedMediaItem(this);
    }
  }
}
