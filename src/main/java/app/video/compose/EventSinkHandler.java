package app.video.compose;

import io.flutter.plugin.common.EventChannel;

/**
 * Stream handler shared by two owners, selected by [mode]: 0 tracks the plugin's progress sink,
 * any other mode updates the other owner's sink and refreshes it.
 */
public final class EventSinkHandler implements EventChannel.StreamHandler {
  public final int mode;
  public final Object target;

  public EventSinkHandler(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onCancel(Object arguments) {
    switch (mode) {
      case 0:
        ((VideoComposerPlugin) target).eventSink = null;
        return;
      default: {
        s5.l_2 owner = (s5.l_2) target;
        owner.a = null;
        owner.b();
        return;
      }
    }
  }

  @Override
  public final void onListen(Object arguments, EventChannel.EventSink sink) {
    switch (mode) {
      case 0:
        ((VideoComposerPlugin) target).eventSink = sink;
        return;
      default: {
        s5.l_2 owner = (s5.l_2) target;
        // The sink is stored before b() runs.
        owner.a = sink;
        owner.b();
        return;
      }
    }
  }
}
