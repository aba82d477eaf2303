// Stand-in for string helpers.
package strings;

public final class StringParts {
  /** Returns the part after the last dot, or the fallback when there is no dot. */
  public static String lastSegment(String text, String fallback) {
    int dot = text.lastIndexOf('.');
    return dot < 0 ? fallback : text.substring(dot + 1);
  }
}
