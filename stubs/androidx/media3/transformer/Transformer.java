// Stand-in for Media3's Transformer, a plain renderer: on its own thread it steps through the
// first sequence's duration at 30 frames a second, asks the compositor settings for each input's
// overlay settings and each bitmap overlay of the item then playing for its bitmap, keeps the
// progress, and writes one text line per frame (each input's alpha) to the output path. The
// listener hears of the end on the looper the Transformer was built on; cancel() stops it silently.
package androidx.media3.transformer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.C;
import androidx.media3.common.Effect;
import androidx.media3.common.VideoCompositorSettings;
import androidx.media3.effect.BitmapOverlay;
import androidx.media3.effect.OverlayEffect;
import androidx.media3.effect.TextureOverlay;
import androidx.media3.muxer.Muxer;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public final class Transformer {
  public static final int PROGRESS_STATE_NOT_STARTED = 0;
  public static final int PROGRESS_STATE_AVAILABLE = 2;
  private static final int FRAME_RATE = 30;

  public final String videoMimeType;
  public final String audioMimeType;
  public final Muxer.Factory muxerFactory;
  public final DefaultEncoderFactory encoderFactory;
  private final List<Listener> listeners;
  private final Handler callbackHandler;
  private volatile Thread thread;
  private volatile boolean cancelled;
  private volatile boolean running;
  private volatile int progress;

  private Transformer(Builder b) {
    videoMimeType = b.videoMimeType;
    audioMimeType = b.audioMimeType;
    muxerFactory = b.muxerFactory;
    encoderFactory = b.encoderFactory;
    listeners = new ArrayList<>(b.listeners);
    Looper looper = Looper.myLooper();
    callbackHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
  }

  /**
   * Any thread may call this, and only once per instance because thread is never cleared; Media3
   * requires its application thread and allows a new export after the last one ends.
   */
  public void start(Composition composition, String path) {
    if (thread != null) throw new IllegalStateException("already started");
    running = true;
    thread = new Thread(() -> render(composition, path), "Transformer");
    thread.start();
  }

  public synchronized void cancel() {
    cancelled = true;
    running = false;
  }

  public int getProgress(ProgressHolder holder) {
    if (!running) return PROGRESS_STATE_NOT_STARTED;
    holder.progress = progress;
    return PROGRESS_STATE_AVAILABLE;
  }

  /**
   * The stored mime types, muxer factory and encoder factory play no part here, whereas Media3
   * encodes and muxes the output with them.
   */
  private void render(Composition composition, String path) {
    int frame = 0;
    try {
      long durationUs = 0;
      // Each length comes from the item's own fields, not from reading the media as Media3 does.
      for (EditedMediaItem item : composition.sequences.get(0).items) durationUs += item.getDurationUs();
      int frames = (int) (durationUs * FRAME_RATE / 1_000_000L);
      VideoCompositorSettings settings = composition.videoCompositorSettings;
      StringBuilder lines = new StringBuilder();
      for (; frame < frames; frame++) {
        if (cancelled) return;
        long timeUs = frame * 1_000_000L / FRAME_RATE;
        for (int input = 0; input < composition.sequences.size(); input++) {
          // Null settings count as alpha 1, matching the default overlay settings Media3 would
          // supply.
          float alpha = settings == null ? 1f : settings.getOverlaySettings(input, timeUs).getAlphaScale();
          lines.append(input == 0 ? "" : " ").append(alpha);
          EditedMediaItem item = itemAt(composition.sequences.get(input), timeUs);
          if (item == null) continue;
          for (Effect effect : item.effects.videoEffects) {
            if (!(effect instanceof OverlayEffect)) continue;
            for (TextureOverlay overlay : ((OverlayEffect) effect).overlays) {
              if (overlay instanceof BitmapOverlay) ((BitmapOverlay) overlay).getBitmap(timeUs);
            }
          }
        }
        lines.append('\n');
        progress = (frame + 1) * 100 / frames;
      }
      synchronized (this) {
        // Once cancel() has returned, nothing more is written.
        if (cancelled) return;
        try (Writer out = new FileWriter(path)) {
          out.write(lines.toString());
        }
      }
      ExportResult result = new ExportResult(frames, new File(path).length());
      post(() -> {
        for (Listener l : listeners) l.onCompleted(composition, result);
      });
    } catch (Exception e) {
      if (cancelled) return;
      ExportResult result = new ExportResult(frame, 0);
      ExportException error = new ExportException(String.valueOf(e.getMessage()), e);
      post(() -> {
        for (Listener l : listeners) l.onError(composition, result, error);
      });
    }
  }

  private void post(Runnable callback) {
    callbackHandler.post(() -> {
      running = false;
      if (!cancelled) callback.run();
    });
  }

  /** The item of sequence playing at timeUs; an item of unknown length plays to the end. */
  private static EditedMediaItem itemAt(EditedMediaItemSequence sequence, long timeUs) {
    long startUs = 0;
    for (EditedMediaItem item : sequence.items) {
      long durationUs = item.getDurationUs();
      if (durationUs == C.TIME_UNSET || timeUs < startUs + durationUs) return item;
      startUs += durationUs;
    }
    return null;
  }

  public interface Listener {
    void onCompleted(Composition composition, ExportResult exportResult);

    void onError(Composition composition, ExportResult exportResult, ExportException exportException);
  }

  public static final class Builder {
    private String videoMimeType;
    private String audioMimeType;
    private Muxer.Factory muxerFactory;
    private DefaultEncoderFactory encoderFactory;
    private final List<Listener> listeners = new ArrayList<>();

    public Builder(Context context) {}

    public Builder setVideoMimeType(String mimeType) {
      videoMimeType = mimeType;
      return this;
    }

    public Builder setAudioMimeType(String mimeType) {
      audioMimeType = mimeType;
      return this;
    }

    public Builder setMuxerFactory(Muxer.Factory factory) {
      muxerFactory = factory;
      return this;
    }

    public Builder setEncoderFactory(DefaultEncoderFactory factory) {
      encoderFactory = factory;
      return this;
    }

    public Builder addListener(Listener listener) {
      listeners.add(listener);
      return this;
    }

    public Transformer build() {
      return new Transformer(this);
    }
  }
}
