// Stand-in for an argument checker (short name F2.b_2): non-null check, and a non-negative check that lets NaN through.
package F2;

public final class b_2 {
  public static <T> T A(T value, String message) {
    if (value == null) {
      throw new NullPointerException(message);
    }
    return value;
  }

  public static float v(String name, float value) {
    if (value < 0) {
      throw new IllegalArgumentException(name + " must not be negative, was " + value);
    }
    return value;
  }
}
