package app.video.compose

import android.graphics.Bitmap
import androidx.media3.effect.BitmapOverlay
import kotlin.math.roundToLong

/**
 * Supplies overlay bitmaps by frame index out of a shared [FrameBuffer]. Waits for frames that have not
 * arrived yet, recycles the frames that fall behind the requested one, and falls back to the next stored
 * frame, the last bitmap or an empty bitmap once waiting is no longer useful.
 */
class OverlayFrameSource(@JvmField val state: FrameBuffer) : BitmapOverlay() {

    private companion object {
        /** How long to wait for a missing frame before failing. */
        private const val FRAME_WAIT_TIMEOUT_MS = 10_000L
    }

    override fun getBitmap(timeUs: Long): Bitmap {
        // Example: timeUs 2_000_000, startUs 500_000 and fps 30 give 1.5 s × 30 = 45
        // before the bounds 0 and frameCount - 1 are applied.
        val frameIndex = ((timeUs - state.startUs) * state.fps / 1e6).roundToLong().coerceIn(0L, (state.frameCount - 1).toLong())
        return synchronized(state.lock) {
            // The deadline is fixed before the loop, so wakeups that do not deliver the frame
            // never extend the ten-second limit.
            val deadline = System.currentTimeMillis() + FRAME_WAIT_TIMEOUT_MS
            while (true) {
                // Frames before the requested index can no longer be asked for; lastBitmap is kept
                // because it is still the fallback.
                val head = state.frames.headMap(frameIndex, false)
                if (head.isNotEmpty()) {
                    for (value in head.values) {
                        if (value === state.lastBitmap) continue
                        value.recycle()
                    }
                    head.clear()
                    (state.lock as java.lang.Object).notifyAll()
                }
                state.frames[frameIndex]?.let { return@synchronized it }
                // When the buffer is dirty or the index is already behind lastTimestamp, waiting
                // cannot help, so fall back instead.
                if (state.dirty || frameIndex < state.lastTimestamp) break
                val remaining = deadline - System.currentTimeMillis()
                if (remaining <= 0) throw CompositorException("COMPOSE_FAILED", "overlay frame $frameIndex never arrived")
                (state.lock as java.lang.Object).wait(remaining)
            }
            // Fallback order: next stored frame at or after the index, then lastBitmap, then a
            // fresh bitmap of the buffer size.
            state.frames.ceilingEntry(frameIndex)?.value
                ?: state.lastBitmap
                ?: Bitmap.createBitmap(state.width, state.height, Bitmap.Config.ARGB_8888)
        }
    }
}
