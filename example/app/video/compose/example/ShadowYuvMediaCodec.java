// The device's part under Robolectric: MediaCodec.getInputImage has no shadow there, so this one
// lays the codec's input buffer out as a planar YUV420 Image (Y, then U, then V, tightly packed).
package app.video.compose.example;

import android.graphics.ImageFormat;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;

@Implements(MediaCodec.class)
public class ShadowYuvMediaCodec extends ShadowMediaCodec {
  @Implementation
  protected Image getInputImage(int index) {
    MediaFormat format = getInputFormat();
    ByteBuffer buffer = getBuffer(true, index);
    return buffer == null
        ? null
        : new PlanarImage(buffer, format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT));
  }

  private static final class PlanarImage extends Image {
    private final int width;
    private final int height;
    private final Plane[] planes;

    PlanarImage(ByteBuffer buffer, int width, int height) {
      this.width = width;
      this.height = height;
      int lumaSize = width * height;
      planes = new Plane[] {
        plane(buffer, 0, width), plane(buffer, lumaSize, width / 2), plane(buffer, lumaSize + lumaSize / 4, width / 2)
      };
    }

    private static Plane plane(ByteBuffer buffer, int offset, int rowStride) {
      ByteBuffer slice = ((ByteBuffer) buffer.duplicate().position(offset)).slice();
      return new Plane() {
        @Override
        public int getRowStride() {
          return rowStride;
        }

        @Override
        public int getPixelStride() {
          return 1;
        }

        @Override
        public ByteBuffer getBuffer() {
          return slice;
        }
      };
    }

    @Override
    public int getFormat() {
      return ImageFormat.YUV_420_888;
    }

    @Override
    public int getWidth() {
      return width;
    }

    @Override
    public int getHeight() {
      return height;
    }

    @Override
    public long getTimestamp() {
      return 0;
    }

    @Override
    public int getTransform() {
      return 0;
    }

    @Override
    public int getScalingMode() {
      return 0;
    }

    @Override
    public Plane[] getPlanes() {
      return planes;
    }

    @Override
    public void close() {}
  }
}
