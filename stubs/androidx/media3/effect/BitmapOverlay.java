// Stand-in for Media3's bitmap overlay: the renderer asks it for a bitmap per frame.
package androidx.media3.effect;

import android.graphics.Bitmap;

public abstract class BitmapOverlay extends TextureOverlay {
  public abstract Bitmap getBitmap(long presentationTimeUs);
}
