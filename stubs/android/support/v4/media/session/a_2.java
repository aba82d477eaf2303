// Stand-in for a date helper (short name a_2) that formats dates as ISO-8601 UTC; U submits a named task to an executor.
package android.support.v4.media.session;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import io.sentry.R1;
import io.sentry.SentryOptions;

public final class a_2 {
  public static String u(Date date) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(date);
  }

  public static void U(ExecutorService executor, SentryOptions options, String name, Runnable task) {
    try {
      executor.submit(task);
    } catch (RejectedExecutionException e) {
      options.logger.D(R1.ERROR, "Failed to submit task " + name, e);
    }
  }
}
