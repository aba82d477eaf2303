// Stand-in for Media3's presentation effect (short name k0_2): sizes frames to width x height.
package n0;

import androidx.media3.common.Effect;

public final class k0_2 implements Effect {
  public final int width;
  public final int height;

  private k0_2(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public static k0_2 h(int width, int height) {
    return new k0_2(width, height);
  }
}
