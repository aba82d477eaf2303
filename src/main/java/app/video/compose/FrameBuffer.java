package app.video.compose;

import android.graphics.Bitmap;

import java.util.TreeMap;

/**
 * Per-element frame buffer state.
 */
public final class FrameBuffer {
  public final int width;
  public final int height;

  public final int pixelFormat;

  public final int maxFrames;

  /** Duration of the element in µs. */
  public final long durationUs;

  public final Object lock = new Object();

  public final TreeMap<Long, Bitmap> frames = new TreeMap<>();

  public long lastTimestamp;

  public Bitmap lastBitmap;

  public boolean dirty;

  public FrameBuffer(int width, int height, int pixelFormat, int maxFrames, long durationMs) {
    this.width = width;
    this.height = height;
    this.pixelFormat = pixelFormat;
    this.maxFrames = maxFrames;
    // Stored in µs: 2500 ms becomes 2,500,000 µs.
    this.durationUs = durationMs * 1000L;
    // Starts at -1, below any non-negative timestamp.
    lastTimestamp = -1L;
  }
}
