// Stand-in for Media3's overlay effect: keeps its overlays for the renderer.
package androidx.media3.effect;

import androidx.media3.common.Effect;

import java.util.List;

public final class OverlayEffect implements Effect {
  public final List<TextureOverlay> overlays;

  public OverlayEffect(List<TextureOverlay> overlays) {
    this.overlays = overlays;
  }
}
