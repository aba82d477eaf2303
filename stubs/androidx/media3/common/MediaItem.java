// Stand-in for Media3's media item: keeps its uri, image duration and clipping.
package androidx.media3.common;

import android.net.Uri;

public final class MediaItem {
  public final Uri uri;
  public final long imageDurationMs;
  public final ClippingConfiguration clippingConfiguration;

  private MediaItem(Builder b) {
    uri = b.uri;
    imageDurationMs = b.imageDurationMs;
    clippingConfiguration = b.clipping;
  }

  public static final class Builder {
    private Uri uri;
    private long imageDurationMs = C.TIME_UNSET;
    private ClippingConfiguration clipping = new ClippingConfiguration.Builder().build();

    public Builder setUri(Uri uri) {
      this.uri = uri;
      return this;
    }

    public Builder setImageDurationMs(long imageDurationMs) {
      this.imageDurationMs = imageDurationMs;
      return this;
    }

    public Builder setClippingConfiguration(ClippingConfiguration clipping) {
      this.clipping = clipping;
      return this;
    }

    public MediaItem build() {
      return new MediaItem(this);
    }
  }

  public static final class ClippingConfiguration {
    public final long startPositionMs;
    /** C.TIME_UNSET plays to the end of the source. */
    public final long endPositionMs;

    private ClippingConfiguration(long startPositionMs, long endPositionMs) {
      this.startPositionMs = startPositionMs;
      this.endPositionMs = endPositionMs;
    }

    public static final class Builder {
      private long start;
      /**
       * The unset end is C.TIME_UNSET in this stub, whereas Media3 marks play-to-end with
       * C.TIME_END_OF_SOURCE.
       */
      private long end = C.TIME_UNSET;

      /**
       * No range check here; Media3 rejects a negative start position.
       */
      public Builder setStartPositionMs(long startPositionMs) {
        start = startPositionMs;
        return this;
      }

      public Builder setEndPositionMs(long endPositionMs) {
        end = endPositionMs;
        return this;
      }

      public ClippingConfiguration build() {
        return new ClippingConfiguration(start, end);
      }
    }
  }
}
