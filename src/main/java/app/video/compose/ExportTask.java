package app.video.compose;

import android.os.Handler;

import kotlin.jvm.functions.Function0;

/**
 * Runs a background job and posts its [Outcome] back to the main thread. A failure is mapped to
 * an error code: mode 0 reports probe and poster failures, any other mode reports the code of
 * the [ExportException].
 */
public final class ExportTask implements Runnable {
  public final int mode;
  public final Function0 work;
  public final VideoComposerPlugin plugin;
  public final Z4.g_2 result;

  public ExportTask(Function0 work, VideoComposerPlugin plugin, Z4.g_2 result, int mode) {
    this.mode = mode;
    this.work = work;
    this.plugin = plugin;
    this.result = result;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0: {
        Outcome outcome;
        try {
          // The job is untyped, so these let the checked exceptions below be caught.
          if (false) {
            // Never executed; the cast only types the throw.
            throw (ProbeException) null;
          }
          if (false) {
            throw (PosterException) null;
          }
          Object value = work.invoke();
          outcome = new Success(value);
        } catch (ProbeException e) {
          String message = e.getMessage();
          // A null message falls back to fixed text, so a Failure always carries a message.
          outcome = new Failure("PROBE_FAILED", message == null ? "probe failed" : message);
        } catch (PosterException e) {
          String message = e.getMessage();
          outcome = new Failure("POSTER_FAILED", message == null ? "poster extraction failed" : message);
        } catch (Exception e) {
          String message = e.getMessage();
          outcome = new Failure("UNKNOWN", message == null ? e.getClass().getSimpleName() : message);
        }
        // A Success or Failure is always posted once, but a Throwable that is not an Exception
        // escapes and nothing is delivered.
        Handler handler = plugin.mainHandler;
        handler.post(new DeliverResultTask(plugin, result, outcome, 1));
        return;
      }
      default: {
        Outcome outcome;
        try {
          // The job is untyped, so this lets the checked exception below be caught.
          if (false) {
            throw (ExportException) null;
          }
          Object value = work.invoke();
          outcome = new Success(value);
        } catch (ExportException e) {
          String message = e.getMessage();
          // The exception's own code, e.g. CANCELLED, is passed through unchanged.
          outcome = new Failure(e.code, message == null ? "frame export failed" : message);
        } catch (Exception e) {
          String message = e.getMessage();
          outcome = new Failure("UNKNOWN", message == null ? e.getClass().getSimpleName() : message);
        }
        Handler handler = plugin.mainHandler;
        handler.post(new DeliverResultTask(plugin, result, outcome, 2));
        return;
      }
    }
  }
}
