/*
 * An immutable float width and height, each passed with its name to F2.b_2.v before it is stored.
 * Sizes compare by exact float values and print as width x height.
 */
package geometry;

public final class FloatSize {
  public final float width;
  public final float height;

  public FloatSize(float width, float height) {
    F2.b_2.v("width", width);
    this.width = width;
    F2.b_2.v("height", height);
    this.height = height;
  }

  @Override
  public final boolean equals(Object _other) {
    if (this == _other) {
      return true;
    }

    if (!(_other instanceof FloatSize)) {
      return false;
    }

    final FloatSize other = (FloatSize) _other;
    // Because this uses ==, 0.0 matches -0.0, and a size holding NaN equals only itself.
    return other.width == this.width
        && other.height == this.height;
  }

  @Override
  public final int hashCode() {
    // Adding 0.0f turns -0.0 into 0.0, so sizes that equals() matches hash alike.
    return Float.floatToIntBits(this.width + 0.0f) ^ Float.floatToIntBits(this.height + 0.0f);
  }

  @Override
  public final String toString() {
    // For example, 2.5 by 3 prints as 2.5x3.0.
    return "" + this.width + "x" + this.height;
  }
}
