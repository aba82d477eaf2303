// Stand-in for Media3's overlay settings: how one input is placed on the output frame.
package androidx.media3.common;

import android.util.Pair;

public interface OverlaySettings {
  float getAlphaScale();

  Pair<Float, Float> getScale();

  float getRotationDegrees();

  Pair<Float, Float> getBackgroundFrameAnchor();
}
