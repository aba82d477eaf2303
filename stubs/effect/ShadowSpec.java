// Stand-in for a shadow's settings interface, with its default offset.
package effect;

import android.util.Pair;

public interface ShadowSpec {
  Pair<Float, Float> DEFAULT = Pair.create(0f, 0f);

  float getRadius();

  Pair<Float, Float> getScale();

  float getAlpha();

  Pair<?, ?> getDefault();

  Pair<Float, Float> getAnchor();
}
