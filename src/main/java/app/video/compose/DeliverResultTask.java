package app.video.compose;

/**
 * Hands an [Outcome] to its result callback through the plugin; posted onto the main thread.
 */
public final class DeliverResultTask implements Runnable {
  public final int mode;
  public final VideoComposerPlugin plugin;
  public final Z4.g_2 result;
  public final Outcome outcome;

  public DeliverResultTask(VideoComposerPlugin plugin, Z4.g_2 result, Outcome outcome, int mode) {
    this.mode = mode;
    this.plugin = plugin;
    this.result = result;
    this.outcome = outcome;
  }

  @Override
  public final void run() {
    // Every mode delivers the same way; mode only records which ExportTask branch posted the task
    // (1 or 2).
    switch (mode) {
      case 0:
        VideoComposerPlugin.deliverResult(result, outcome);
        return;
      case 1:
        VideoComposerPlugin.deliverResult(result, outcome);
        return;
      default:
        VideoComposerPlugin.deliverResult(result, outcome);
        return;
    }
  }
}
