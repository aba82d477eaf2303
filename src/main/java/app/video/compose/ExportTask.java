package app.video.compose;

import android.os.Handler;

import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.functions.Function0;

/**
 * Runs a background job and posts its [ComposeResult] back to the main thread. A failure is mapped to
 * an error code: mode 0 reports probe and poster failures, any other mode reports the code of
 * the [ExportException].
 */
public final class ExportTask implements Runnable {
  public final int mode;
  public final Function0 work;
  public final VideoComposerPlugin plugin;
  public final MethodChannel.Result result;

  public ExportTask(Function0 work, VideoComposerPlugin plugin, MethodChannel.Result result, int mode) {
    this.mode = mode;
    this.work = work;
    this.plugin = plugin;
    this.result = result;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0: {
        ComposeResult outcome;
        try {
          // The job is untyped, so these let the checked exceptions below be caught.
          if (false) {
            // Never executed; the cast only types the throw.
            throw (WrappedException) null;
          }
          if (false) {
            throw (ChainedException) null;
          }
          Object value = work.invoke();
          outcome = new SuccessResult(value);
        } catch (WrappedException e) {
          String message = e.getMessage();
          // A null message falls back to fixed text, so a Failure always carries a message.
          outcome = new Failure("PROBE_FAILED", message == null ? "probe failed" : message);
        } catch (ChainedException e) {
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
        ComposeResult outcome;
        try {
          // The job is untyped, so this lets the checked exception below be caught.
          if (false) {
            throw (ExportException) null;
          }
          Object value = work.invoke();
          outcome = new SuccessResult(value);
        } catch (ExportException e) {
          String message = e.getMessage();
          // The exception's own code, e.g. CANCELLED, is passed through unchanged.
          outcome = new Failure(e.getErrorCode(), message == null ? "frame export failed" : message);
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
