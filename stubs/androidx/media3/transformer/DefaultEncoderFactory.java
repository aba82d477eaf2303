// Stand-in for Media3's encoder factory: keeps the requested video encoder settings.
package androidx.media3.transformer;

import android.content.Context;

public final class DefaultEncoderFactory {
  public final VideoEncoderSettings requestedVideoEncoderSettings;

  private DefaultEncoderFactory(VideoEncoderSettings settings) {
    requestedVideoEncoderSettings = settings;
  }

  public static final class Builder {
    private VideoEncoderSettings settings = new VideoEncoderSettings.Builder().build();

    /**
     * The context is ignored in this stub, unlike Media3's builder, which keeps it.
     */
    public Builder(Context context) {}

    public Builder setRequestedVideoEncoderSettings(VideoEncoderSettings settings) {
      this.settings = settings;
      return this;
    }

    public DefaultEncoderFactory build() {
      return new DefaultEncoderFactory(settings);
    }
  }
}
