// Stand-in for the media library's argument checks.
package validation;

public final class Checks {
  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }

  public static void checkFormattedArgument(long value, String format, boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException(String.format(format, value));
    }
  }

  public static <T> T checkNotNull(T reference, String message) {
    if (reference == null) {
      throw new NullPointerException(message);
    }
    return reference;
  }
}
