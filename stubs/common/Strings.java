// Stand-in for string helpers: concat joins its parts.
package common;

public final class Strings {
  public static String concat(Object... parts) {
    StringBuilder text = new StringBuilder();
    for (Object part : parts) {
      text.append(part);
    }
    return text.toString();
  }
}
