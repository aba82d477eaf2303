// Stand-in for Media3's composition: parallel sequences, the compositor settings and the HDR mode.
package androidx.media3.transformer;

import androidx.media3.common.VideoCompositorSettings;

import java.util.ArrayList;
import java.util.List;

public final class Composition {
  public static final int HDR_MODE_KEEP_HDR = 0;
  public static final int HDR_MODE_TONE_MAP_HDR_TO_SDR_USING_OPEN_GL = 2;

  public final List<EditedMediaItemSequence> sequences;
  public final VideoCompositorSettings videoCompositorSettings;
  public final int hdrMode;

  private Composition(Builder b) {
    sequences = b.sequences;
    videoCompositorSettings = b.settings;
    hdrMode = b.hdrMode;
  }

  public static final class Builder {
    private final List<EditedMediaItemSequence> sequences;
    /**
     * Left null when unset, where Media3 defaults to VideoCompositorSettings.DEFAULT.
     */
    private VideoCompositorSettings settings;
    private int hdrMode = HDR_MODE_KEEP_HDR;

    /**
     * This stub accepts an empty list; Media3 rejects it.
     */
    public Builder(List<EditedMediaItemSequence> sequences) {
      this.sequences = new ArrayList<>(sequences);
    }

    public Builder setVideoCompositorSettings(VideoCompositorSettings settings) {
      this.settings = settings;
      return this;
    }

    public Builder setHdrMode(int hdrMode) {
      this.hdrMode = hdrMode;
      return this;
    }

    public Composition build() {
      return new Composition(this);
    }
  }
}
