package app.video.compose;

import io.flutter.plugin.common.EventChannel;

import kotlin.jvm.functions.Function1;

/**
 * Function shared by two call sites, selected by [mode]: 0 forwards a progress value to the
 * plugin's event sink, any other mode renders a collection element, naming the collection itself
 * "(this Collection)".
 */
public final class ProgressForwarder implements Function1 {
  public final int mode;
  public final Object target;

  public ProgressForwarder(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final Object invoke(Object value) {
    switch (mode) {
      case 0: {
        // Any non-Double value throws ClassCastException.
        Double progress = (Double) value;
        EventChannel.EventSink sink = ((VideoComposerPlugin) target).eventSink;
        // With no listener attached, the progress value is dropped.
        if (sink != null) {
          sink.success(progress);
        }
        return kotlin.Unit.INSTANCE;
      }
      default:
        // Identity comparison stops a collection that contains itself from rendering itself
        // recursively.
        return value == target ? "(this Collection)" : String.valueOf(value);
    }
  }
}
