/*
 * Holds one element's frame state: its size, rate and frame count, a map of bitmaps ordered by
 * timestamp, and a lock object. The scene start arrives in milliseconds and is stored in
 * microseconds.
 */
package app.video.compose;

import android.graphics.Bitmap;

import java.util.TreeMap;

/**
 * Per-element frame buffer state.
 */
public final class FrameBuffer {
  public final int width;
  public final int height;

  public final int fps;

  public final int frameCount;

  /** Start of the element's scene window in µs. */
  public final long startUs;

  public final Object lock = new Object();

  public final TreeMap<Long, Bitmap> frames = new TreeMap<>();

  public long lastTimestamp;

  public Bitmap lastBitmap;

  public boolean dirty;

  public FrameBuffer(int width, int height, int fps, int frameCount, long startMs) {
    this.width = width;
    this.height = height;
    this.fps = fps;
    this.frameCount = frameCount;
    // For example, startMs 1500 gives startUs 1500000.
    this.startUs = startMs * 1000L;
    lastTimestamp = -1L;
  }
}
