// Stand-in for the media library's log helper: writes to System.err.
package mediautil;

public final class Logging {
  public static void logError(String tag, String message, Throwable throwable) {
    System.err.println(tag + ": " + message);
    if (throwable != null) {
      throwable.printStackTrace();
    }
  }
}
