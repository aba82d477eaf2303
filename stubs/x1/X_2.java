// Stand-in for Media3's default muxer factory (short name X_2), built from its options.
package x1;

import androidx.media3.muxer.Muxer;

public final class X_2 implements Muxer.Factory {
  public final A3.c_2 options;

  public X_2(A3.c_2 options) {
    this.options = options;
  }
}
