// Stand-in for Media3's fixed overlay settings and their builder.
package androidx.media3.effect;

import android.util.Pair;

import androidx.media3.common.OverlaySettings;

public final class StaticOverlaySettings implements OverlaySettings {
  private final float alpha;
  private final Pair<Float, Float> scale;
  private final float rotationDegrees;
  private final Pair<Float, Float> anchor;

  private StaticOverlaySettings(Builder b) {
    alpha = b.alpha;
    scale = b.scale;
    rotationDegrees = b.rotationDegrees;
    anchor = b.anchor;
  }

  @Override
  public float getAlphaScale() {
    return alpha;
  }

  @Override
  public Pair<Float, Float> getScale() {
    return scale;
  }

  @Override
  public float getRotationDegrees() {
    return rotationDegrees;
  }

  @Override
  public Pair<Float, Float> getBackgroundFrameAnchor() {
    return anchor;
  }

  public static final class Builder {
    private float alpha = 1f;
    private Pair<Float, Float> scale = Pair.create(1f, 1f);
    private float rotationDegrees;
    private Pair<Float, Float> anchor = Pair.create(0f, 0f);

    /**
     * This stub keeps any alpha, unlike Media3, which rejects values outside 0 to 1.
     */
    public Builder setAlphaScale(float alpha) {
      this.alpha = alpha;
      return this;
    }

    public Builder setScale(float x, float y) {
      scale = Pair.create(x, y);
      return this;
    }

    public Builder setRotationDegrees(float rotationDegrees) {
      this.rotationDegrees = rotationDegrees;
      return this;
    }

    /**
     * This stub keeps any pair, while Media3 requires each anchor coordinate between -1 and 1.
     */
    public Builder setBackgroundFrameAnchor(float x, float y) {
      anchor = Pair.create(x, y);
      return this;
    }

    public StaticOverlaySettings build() {
      return new StaticOverlaySettings(this);
    }
  }
}
