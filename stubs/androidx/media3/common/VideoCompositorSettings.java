// Stand-in for Media3's compositor settings: output size and each input's overlay settings.
package androidx.media3.common;

import android.util.Size;

import java.util.List;

public interface VideoCompositorSettings {
  Size getOutputSize(List<Size> inputSizes);

  OverlaySettings getOverlaySettings(int inputId, long presentationTimeUs);
}
