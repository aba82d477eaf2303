/*
 * Turns a CompositionSpec into a Media3 Composition with one sequence per layer, and feeds the
 * `frames` layers from bitmaps pushed in by callers. buildComposition adds the foreground layers,
 * or one blank clip if there are none. It then adds scene layers from the last scene to the first,
 * then the optional background. A transforms list is built in the same order, and it goes to
 * CompositeFrameProvider together with the transition overlays. buildComposition must run before
 * submitFrame, which looks up the per-stream FrameBuffers it creates. releaseFrames and finish
 * close those buffers; callers set pending and transformer, and finish clears them.
 */
package app.video.compose

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.Effect
import androidx.media3.common.MediaItem
import androidx.media3.effect.Crop
import androidx.media3.effect.OverlayEffect
import androidx.media3.effect.TextureOverlay
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.EditedMediaItemSequence
import androidx.media3.transformer.Effects
import androidx.media3.transformer.Transformer
import com.google.common.collect.ImmutableList
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import n0.O_2
import n0.k0_2

/**
 * Builds the [Composition] for a [CompositionSpec] and holds the frame buffers that
 * feed its `frames` layers.
 */
public class FrameCompositor(
  private val context: Context,
) {
    /**
     * Replaced as a whole by each buildComposition call. Volatile so that threads calling
     * submitFrame read the current map. The contents of each buffer are guarded by that buffer's
     * own lock.
     */
    @Volatile
    private var frameBuffers: Map<String, FrameBuffer> = emptyMap()

    /** The request currently being composed. */
    public var pending: ComposeJob? = null

    /** The running Transformer of [pending]. */
    public var transformer: Transformer? = null

    public fun buildComposition(spec: CompositionSpec): Composition {
        // One buffer per FramesLayer, keyed by streamId. If two layers share a streamId, the later
        // one overwrites the map entry, and both layers then read from that single buffer.
        frameBuffers =
            buildMap {
                for (scene in spec.scenes) {
                    for (layer in scene.layers) {
                        if (layer is FramesLayer) {
                            put(
                                layer.streamId,
                                FrameBuffer(
                                    layer.rect.width,
                                    layer.rect.height,
                                    layer.fps,
                                    layer.frameCount,
                                    scene.windowStartMs,
                                ),
                            )
                        }
                    }
                }
            }
        // sequences[i] and transforms[i] must describe the same layer, so every branch below
        // appends to both lists together.
        val sequences = mutableListOf<EditedMediaItemSequence>()
        // One transform per emitted sequence, same order.
        val transforms = mutableListOf<FrameTransform>()

        if (spec.foreground.isNotEmpty()) {
            for (layer in spec.foreground.asReversed()) {
                val video = listOf(stillClip(layer, spec.durationMs))
                sequences += toSequence(video, audio = false)
                // -1 is passed wherever the layer belongs to no scene, as for the background
                // below.
                transforms += layer.transform(spec, -1, track = false)
            }
        } else {
            sequences += toSequence(listOf(blankClip(spec.durationMs)), audio = false)
            // Fallback so the composition still starts with a full-length sequence when there is
            // no foreground.
            transforms += FrameTransform(-1, false, 1f, 1f, 0f, 0f, 0f, 1f)
        }
        // Scenes are walked from last to first and their layers in reverse, so earlier scenes and
        // earlier layers land later in the sequence list. sceneIndex stays the scene's position in
        // spec.scenes.
        for ((sceneIndex, scene) in spec.scenes.withIndex().reversed()) {
            for (layer in scene.layers.asReversed()) {
                val sceneDuration = scene.windowEndMs - scene.windowStartMs
                val video = mutableListOf<EditedMediaItem>()
                // Each scene sequence is padded so that it spans the whole video. For example, a
                // window of 2000–5000 ms in an 8000 ms spec gives a 2000 ms blank clip, 3000 ms of
                // content and a 3000 ms blank tail.
                if (scene.windowStartMs > 0L) {
                    video += blankClip(scene.windowStartMs)
                }

                val hasAudio: Boolean
                when (layer) {
                    is StillLayer -> {
                        video += stillClip(layer, sceneDuration)
                        hasAudio = false
                    }

                    is FramesLayer -> {
                        // getValue cannot miss here, because frameBuffers was just built from
                        // these same layers.
                        val buffer = frameBuffers.getValue(layer.streamId)
                        val source = OverlayFrameSource(buffer)
                        // The clock image, stretched over the scene window at layer.fps, gives the
                        // overlay a timeline of frames to draw the submitted bitmaps onto.
                        val clock =
                            MediaItem.Builder()
                                .setUri(Uri.fromFile(clockImageFile()))
                                .setImageDurationMs(sceneDuration)
                                .build()
                        val effects =
                            ImmutableList.builder<Effect>()
                                .add(k0_2.h(layer.rect.width, layer.rect.height))
                                .add(OverlayEffect(ImmutableList.of<TextureOverlay>(source)))
                                .build()
                        video +=
                            EditedMediaItem.Builder(clock)
                                .setFrameRate(layer.fps)
                                .setEffects(Effects(ImmutableList.of(), effects))
                                .build()
                        hasAudio = false
                    }

                    is VideoLayer -> {
                        hasAudio = appendVideoLayer(video, layer, sceneDuration)
                    }
                }

                // No tail is added when the window reaches or passes spec.durationMs.
                val mutedTail = spec.durationMs - scene.windowEndMs
                if (mutedTail > 0L) {
                    video += blankClip(mutedTail)
                }
                sequences += toSequence(video, hasAudio)
                transforms += layer.transform(spec, sceneIndex, track = false)
            }
        }

        // The background spans the whole spec and is the last sequence. It is the only transform
        // built with track = true.
        val background = spec.background
        if (background != null) {
            val video = mutableListOf<EditedMediaItem>()
            val audio = appendVideoLayer(video, background, spec.durationMs)
            sequences += toSequence(video, audio)
            transforms += background.transform(spec, -1, track = true)
        }

        // A scene's transition runs from the next scene's window start, in microseconds.
        val transitionOverlays =
            spec.scenes.dropLast(1).mapIndexedNotNull { index, scene ->
                scene.transitionOut?.let { transition ->
                    val startTimeUs = spec.scenes[index + 1].windowStartMs * 1000
                    TransitionOverlay(
                        startTimeUs,
                        transition.duration * 1000 + startTimeUs,
                        index,
                        index + 1,
                        transition.interpolation,
                        transition.easing,
                    )
                }
            }

        val compFrameProvider = CompositeFrameProvider(spec, transforms, transitionOverlays, this)

        // The HDR mode depends only on spec.toneMapHdrToSdr.
        return Composition.Builder(sequences)
            .setVideoCompositorSettings(compFrameProvider)
            .setHdrMode(
                if (spec.toneMapHdrToSdr) {
                    Composition.HDR_MODE_TONE_MAP_HDR_TO_SDR_USING_OPEN_GL
                } else {
                    Composition.HDR_MODE_KEEP_HDR
                },
            )
            .build()
    }

    /**
     * Closes every frame buffer: recycles the buffered bitmaps except each buffer's
     * latest one, clears the buffers and wakes any waiting submitter.
     */
    public fun releaseFrames() {
        // Setting dirty is never undone, so after this call every buffer drops any frame submitted
        // to it. A new buildComposition call brings new buffers.
        for (buffer in frameBuffers.values) {
            synchronized(buffer.lock) {
                buffer.dirty = true
                for ((timestamp, frame) in buffer.frames) {
                    // Both tests must pass: a bitmap stored at lastTimestamp survives even if it
                    // is a different object from lastBitmap.
                    if (frame !== buffer.lastBitmap && timestamp != buffer.lastTimestamp) {
                        frame.recycle()
                    }
                }
                // notifyAll releases submitters blocked in the wait loop of submitFrame; they then
                // see dirty and return.
                buffer.frames.clear()
                (buffer.lock as java.lang.Object).notifyAll()
            }
        }
    }

    /** Settles [request] with [result] if it is still the pending one, releasing the frame buffers first. */
    public fun finish(
        request: ComposeJob,
        result: ComposeResult,
    ) {
        // The identity check ignores a stale or repeated call for a job that is no longer pending,
        // so onComplete runs once per job that was set as pending.
        if (pending !== request) {
            return
        }
        pending = null
        transformer = null
        // Buffers are released before the callback runs, so the callback sees them closed.
        releaseFrames()
        request.onComplete(result)
    }

    /**
     * Blocks the calling thread while the stream already holds three queued frames. It throws if
     * the stream is unknown, if the byte count is wrong, or if the queue does not drain within ten
     * seconds.
     */
    public fun submitFrame(
        streamId: String,
        timestampUs: Long,
        pixels: ByteArray,
    ) {
        val buffer =
            frameBuffers[streamId]
                ?: throw CompositorException("INVALID_SPEC", "no frames layer with streamId $streamId")
        // Four bytes per pixel; for a 1280x720 rectangle that is 3,686,400 bytes.
        if (pixels.size != buffer.width * buffer.height * BYTES_PER_PIXEL) {
            throw CompositorException(
                "INVALID_SPEC",
                "frame is ${pixels.size} bytes, expected ${buffer.width * buffer.height * BYTES_PER_PIXEL}",
            )
        }
        // The bytes are copied as-is into an ARGB_8888 bitmap.
        val bitmap =
            Bitmap.createBitmap(buffer.width, buffer.height, Bitmap.Config.ARGB_8888)
                .also { it.copyPixelsFromBuffer(ByteBuffer.wrap(pixels)) }

        // The bitmap is built before the lock is taken, so the copy does not hold up other threads
        // using this buffer.
        synchronized(buffer.lock) {
            // Wait for the compositor to catch up rather than growing without bound.
            // A deadline, because a consumer that stops taking frames must fail the
            // compose instead of blocking the caller of submitFrame forever.
            val deadline = System.currentTimeMillis() + 10_000L
            // The loop rechecks after every wake-up, whether from notifyAll or a spurious wake.
            // Each wait is given only the time left before the fixed deadline.
            while (!buffer.dirty && buffer.frames.size >= 3) {
                val remaining = deadline - System.currentTimeMillis()
                if (remaining <= 0L) {
                    bitmap.recycle()
                    throw CompositorException("COMPOSE_FAILED", "compositor stalled consuming frames")
                }
                (buffer.lock as java.lang.Object).wait(remaining)
            }
            if (buffer.dirty) {
                // Released while this frame was in flight.
                bitmap.recycle()
                return
            }
            // A repeated timestamp replaces the map entry; the earlier bitmap is recycled unless it
            // is still lastBitmap.
            buffer.frames.put(timestampUs, bitmap)?.let { if (it !== buffer.lastBitmap) it.recycle() }
            // A frame with an older timestamp is still queued, but it never replaces the newest.
            if (timestampUs > buffer.lastTimestamp) {
                buffer.lastTimestamp = timestampUs
                buffer.lastBitmap = bitmap
            }
            (buffer.lock as java.lang.Object).notifyAll()
        }
    }

    // A 2x2 image in the cache dir, the source of blank and frames clips.
    public fun clockImageFile(): File {
        // The fixed name lets every clip reuse one file. It is rewritten only when it is missing
        // or empty.
        val imageFile = File(context.cacheDir, "ink_video_clock.png")
        if (!imageFile.exists() || imageFile.length() == 0L) {
            val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
            // The finally block recycles the bitmap whether or not the write succeeded.
            try {
                FileOutputStream(imageFile).use {
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) {
                        throw CompositorException("COMPOSE_FAILED", "could not write clock image")
                    }
                }
            } finally {
                bitmap.recycle()
            }
        }
        return imageFile
    }

    // One image clip showing the layer for `durationMs`.
    private fun stillClip(
        layer: StillLayer,
        durationMs: Long,
    ): EditedMediaItem {
        val image =
            MediaItem.Builder()
                .setUri(Uri.fromFile(File(layer.pngPath)))
                .setImageDurationMs(durationMs)
                .build()
        // Still clips always get the k0_2.h effect with the layer's rectangle and no audio
        // effects.
        val effects = Effects(ImmutableList.of(), ImmutableList.of<Effect>(k0_2.h(layer.rect.width, layer.rect.height)))
        return EditedMediaItem.Builder(image).setFrameRate(STILL_FRAME_RATE).setEffects(effects).build()
    }

    // Adds the clips that fill `sceneDuration` with the layer; returns whether they carry audio.
    private fun appendVideoLayer(
        clipsOut: MutableList<EditedMediaItem>,
        layer: VideoLayer,
        sceneDuration: Long,
    ): Boolean {
        // Probe failures are rethrown as COMPOSE_FAILED, keeping the cause's message.
        val probe =
            try {
                ProbeReader.probe(layer.videoPath)
            } catch (cause: WrappedException) {
                throw CompositorException("COMPOSE_FAILED", cause.message ?: "probe failed")
            }
        // A trimEndMs of zero or less means the end of the file. For example, a 10000 ms file with
        // trimStartMs 2000 and no trim end gives a clipDuration of 8000.
        val trimEnd = if (layer.trimEndMs > 0L) layer.trimEndMs else probe.durationMs
        val clipDuration = trimEnd - layer.trimStartMs
        if (clipDuration <= 0L) {
            throw CompositorException(
                "COMPOSE_FAILED",
                "trim start ${layer.trimStartMs}ms is at or past the end of ${layer.videoPath} (${probe.durationMs}ms)",
            )
        }
        val effects = ImmutableList.builder<Effect>()
        // Crop takes normalised coordinates from -1 to 1. Example: a 1080x1920 rectangle over a
        // 1920x1080 source gives scale 1.778, keptX 0.316 and keptY 1.0. The crop then keeps the
        // central 31.6% of the width and the full height. When the aspect ratios match, both
        // values are 1 and no crop is added.
        if (layer.cover) {
            // Cover: crop the source to the part that fills the rectangle once scaled.
            val rectWidth = layer.rect.width.toFloat()
            val rectHeight = layer.rect.height.toFloat()
            val sourceWidth = probe.width.toFloat()
            val sourceHeight = probe.height.toFloat()
            val scale = max(rectWidth / sourceWidth, rectHeight / sourceHeight)
            val keptX = rectWidth / scale / sourceWidth
            val keptY = rectHeight / scale / sourceHeight
            val crop =
                if (keptX >= 1f && keptY >= 1f) {
                    null
                } else {
                    Crop(-keptX, keptX, -keptY, keptY)
                }
            if (crop != null) {
                effects.add(crop)
            }
        }
        effects.add(k0_2.h(layer.rect.width, layer.rect.height))

        // Frame rate of the first video track, or null when it cannot be read.
        val extractor = MediaExtractor()
        // A missing video track, a missing frame-rate key or any extractor error gives null. The
        // extractor is released on every path.
        val frameRate: Float? =
            try {
                extractor.setDataSource(layer.videoPath)
                (0 until extractor.trackCount)
                    .map { extractor.getTrackFormat(it) }
                    .firstOrNull { it.getString(MediaFormat.KEY_MIME)?.startsWith("video/") == true }
                    ?.takeIf { it.containsKey(MediaFormat.KEY_FRAME_RATE) }
                    ?.getInteger(MediaFormat.KEY_FRAME_RATE)
                    ?.toFloat()
            } catch (ignored: Exception) {
                null
            } finally {
                extractor.release()
            }
        // Only sources reported above 60 fps get O_2; an unknown rate skips it.
        if (frameRate != null && frameRate > 60f) {
            effects.add(O_2())
        }
        val clipEffects = Effects(ImmutableList.of(), effects.build())

        // Looping repeats the whole trimmed clip and cuts the last copy short. With clipDuration
        // 3000 and sceneDuration 7000, the clips run 3000, 3000 and 1000 ms, the last ending at
        // trimStartMs + 1000.
        if (layer.loop) {
            var remaining = sceneDuration
            while (remaining > 0L) {
                val chunk = min(clipDuration, remaining)
                val loopClip =
                    if (chunk == clipDuration) {
                        videoClip(layer, clipEffects, if (layer.trimEndMs > 0L) layer.trimEndMs else null)
                    } else {
                        videoClip(layer, clipEffects, layer.trimStartMs + chunk)
                    }
                clipsOut += loopClip
                remaining -= chunk
            }
        } else if (clipDuration > sceneDuration) {
            clipsOut += videoClip(layer, clipEffects, layer.trimStartMs + sceneDuration)
        } else {
            clipsOut += videoClip(layer, clipEffects, if (layer.trimEndMs > 0L) layer.trimEndMs else null)
            if (clipDuration < sceneDuration) {
                clipsOut += blankClip(sceneDuration - clipDuration)
            }
        }
        // Audio is reported only when the file has an audio track and the layer is not muted. The
        // caller uses this to choose the sequence's track types.
        return probe.hasAudio && !layer.muted
    }

    private fun toSequence(
        items: List<EditedMediaItem>,
        audio: Boolean,
    ): EditedMediaItemSequence {
        // The sequence declares an audio track only when its items carry audio.
        val type =
            if (audio) {
                setOf(C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_VIDEO)
            } else {
                setOf(C.TRACK_TYPE_VIDEO)
            }
        return EditedMediaItemSequence.Builder(type).addItems(items).build()
    }

    /**
     * Blank clips are the shared clock image shown for durationMs at CANVAS_FRAME_RATE.
     */
    public fun blankClip(durationMs: Long): EditedMediaItem {
        val file = clockImageFile()
        val item =
            MediaItem.Builder()
                .setUri(Uri.fromFile(file))
                .setImageDurationMs(durationMs)
                .build()
        return EditedMediaItem.Builder(item)
            .setFrameRate(CANVAS_FRAME_RATE)
            .build()
    }

    companion object {
        private const val BYTES_PER_PIXEL = 4

        private fun videoClip(
            layer: VideoLayer,
            effects: Effects,
            trimEndMs: Long?,
        ): EditedMediaItem {
            val itemBuilder = MediaItem.Builder().setUri(Uri.fromFile(File(layer.videoPath)))
            // Clipping is set only when there is a start offset or an end point, so an untrimmed
            // layer plays the whole file. A null trimEndMs leaves the end open.
            if (layer.trimStartMs > 0L || trimEndMs != null) {
                val trimmed = MediaItem.ClippingConfiguration.Builder().setStartPositionMs(layer.trimStartMs)
                if (trimEndMs != null) {
                    trimmed.setEndPositionMs(trimEndMs)
                }
                itemBuilder.setClippingConfiguration(trimmed.build())
            }

            return EditedMediaItem.Builder(itemBuilder.build())
                .setRemoveAudio(layer.muted)
                .setEffects(effects)
                .build()
        }

        private const val STIFF_EASING_P1 = 0.42f
        private const val STIFF_EASING_P2 = 0.58f
        private const val EASING_TOLERANCE = 0.001f

        /**
         * Finds by bisection the curve parameter whose value on the (0.42, 0.58) curve is
         * [value], and returns that parameter's value on the (0, 1) curve.
         */
        @JvmStatic
        public fun easeInverse(value: Float): Float {
            // Values outside (0, 1) are clamped. Bisection works because the (0.42, 0.58) curve
            // rises steadily from 0 to 1. The loop stops once the curve is within 0.001 of value.
            // Example: value 0.5 is matched at t 0.5 on the first step, and cubicBezier(0, 1, 0.5)
            // returns 0.5.
            if (value <= 0f) return 0f
            if (value >= 1f) return 1f
            var lo = 0f
            var hi = 1f
            while (true) {
                val t = (lo + hi) / 2f
                val y = cubicBezier(STIFF_EASING_P1, STIFF_EASING_P2, t)
                if (abs(value - y) < EASING_TOLERANCE) {
                    return cubicBezier(0f, 1f, t)
                }
                // Keeps value between the curve's values at lo and hi, halving the interval on
                // each pass.
                if (y < value) lo = t else hi = t
            }
        }

        /** A cubic bezier from 0 to 1 with inner control values [p1] and [p2], at [t]. */
        @JvmStatic
        public fun cubicBezier(
            p1: Float,
            p2: Float,
            t: Float,
        ): Float {
            val inverseT = 1f - t
            // This is the Bernstein form with end values 0 and 1: t³ + 3·p2·t²(1−t) +
            // 3·p1·t(1−t)². At t = 0.5 with p1 0.42 and p2 0.58, that is 0.125 + 0.2175 + 0.1575 =
            // 0.5.
            return t * t * t + (p2 * 3f * t * t * inverseT + p1 * 3f * t * inverseT * inverseT)
        }

        /**
         * Used by blankClip and so by every padding and filler clip.
         */
        private const val CANVAS_FRAME_RATE = 30

        /**
         * Used by stillClip, for foreground and scene still layers.
         */
        private const val STILL_FRAME_RATE = 30
    }
}
