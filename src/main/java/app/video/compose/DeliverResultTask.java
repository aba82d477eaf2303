/*
 * Delivers a finished ComposeResult on the main thread. ExportTask builds it on a background
 * thread, with mode 1 or 2, and posts this task to the plugin's main handler. run then hands the
 * result callback and outcome to VideoComposerPlugin.sendResult.
 */
package app.video.compose;

import io.flutter.plugin.common.MethodChannel;

/**
 * Hands a [ComposeResult] to its result callback through the plugin; posted onto the main thread.
 */
public final class DeliverResultTask implements Runnable {
  public final int mode;
  public final VideoComposerPlugin plugin;
  public final MethodChannel.Result result;
  public final ComposeResult outcome;

  public DeliverResultTask(VideoComposerPlugin plugin, MethodChannel.Result result, ComposeResult outcome, int mode) {
    this.mode = mode;
    this.plugin = plugin;
    this.result = result;
    this.outcome = outcome;
  }

  @Override
  public final void run() {
    // Every mode takes the same path.
    switch (mode) {
      case 0:
        VideoComposerPlugin.sendResult(result, outcome);
        return;
      case 1:
        VideoComposerPlugin.sendResult(result, outcome);
        return;
      default:
        VideoComposerPlugin.sendResult(result, outcome);
        return;
    }
  }
}
