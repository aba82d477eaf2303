package app.video.compose

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import app.video.compose.example.PluginHost
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever

@RunWith(RobolectricTestRunner::class)
class ComposeTest {
    private val host = PluginHost()
    private val context = RuntimeEnvironment.getApplication()
    private val output = File(context.cacheDir, "out.mp4").path

    private fun rect(x: Int, y: Int, width: Int, height: Int) = mapOf("x" to x, "y" to y, "width" to width, "height" to height)

    private fun frames(stream: String, count: Int) =
        mapOf("type" to "frames", "streamId" to stream, "rect" to rect(0, 0, 2, 2), "fps" to 10, "frameCount" to count)

    private fun video(path: String) =
        mapOf(
            "type" to "video", "videoPath" to path, "rect" to rect(32, 18, 32, 18), "angleDegrees" to 90.0,
            "opacity" to 0.5, "trimStartMs" to 0, "trimEndMs" to 0, "muted" to false, "loop" to false, "cover" to true,
        )

    private fun scene(start: Long, end: Long, vararg layers: Map<String, Any?>, transition: Map<String, Any?>? = null) =
        mapOf(
            "startMs" to start, "endMs" to end, "windowStartMs" to start, "windowEndMs" to end,
            "transitionOut" to transition, "layers" to layers.toList(),
        )

    private fun spec(vararg scenes: Map<String, Any?>, path: String = output) =
        mapOf(
            "width" to 64, "height" to 36, "durationMs" to 2000, "toneMapHdrToSdr" to false,
            "scenes" to scenes.toList(), "outputPath" to path,
        )

    private fun push(stream: String, index: Int, size: Int = 16) =
        host.call("composeFramePush", mapOf("streamId" to stream, "frameIndex" to index, "rgba" to ByteArray(size)))

    @Test
    fun composeFedByFramePushesRepliesOutputPathWithProgress() {
        val reply = host.send("compose", spec(scene(0, 2000, frames("s", 20))))
        for (i in 0 until 20) assertNull(push("s", i).code)
        host.await(reply)
        assertEquals(output, reply.value)
        // The renderer writes a line per frame: 2 s at 30 fps.
        assertEquals(60, File(output).readLines().size)
        assertTrue(host.progress.isNotEmpty())
        assertTrue(host.progress.zipWithNext().all { (a, b) -> (a as Double) <= (b as Double) && b <= 1.0 })
    }

    @Test
    fun secondComposeIsBusyAndCancelStopsTheFirst() {
        val first = host.send("compose", spec(scene(0, 2000, frames("s", 20))))
        assertEquals("BUSY", host.call("compose", spec(scene(0, 2000), path = "$output.2")).code)
        assertNull(host.call("cancelCompose").code)
        host.await(first)
        assertEquals("CANCELLED", first.code)
        assertFalse(File(output).exists())
        // With nothing running, cancel still replies success.
        assertNull(host.call("cancelCompose").code)
    }

    @Test
    fun badSpecsAndFramePushesReplyInvalidSpec() {
        val noWidth = spec(scene(0, 2000)) - "width"
        assertEquals("INVALID_SPEC", host.call("compose", noWidth).code)
        assertTrue(host.call("compose", noWidth).message!!.contains("width"))
        val mistyped = spec(scene(0, 2000)) + ("toneMapHdrToSdr" to "no")
        assertTrue(host.call("compose", mistyped).message!!.contains("toneMapHdrToSdr"))
        val unknownType = spec(scene(0, 2000, mapOf("type" to "text", "rect" to rect(0, 0, 2, 2))))
        assertEquals("INVALID_SPEC", host.call("compose", unknownType).code)
        val badEasing = mapOf("duration" to 500, "interpolation" to "crossfade", "easing" to "bounce")
        assertEquals("INVALID_SPEC", host.call("compose", spec(scene(0, 1000, transition = badEasing))).code)

        val running = host.send("compose", spec(scene(0, 2000, frames("s", 20))))
        assertEquals("INVALID_SPEC", push("other", 0).code)
        assertEquals("INVALID_SPEC", push("s", 0, size = 15).code)
        host.call("cancelCompose")
        host.await(running)
    }

    @Test
    fun unprobeableVideoLayerRepliesComposeFailed() {
        assertEquals("COMPOSE_FAILED", host.call("compose", spec(scene(0, 2000, video("/missing.mp4")))).code)
    }

    @Test
    fun transitionFadesScenesWithEasingAndPlacesLayers() {
        val clip = File(context.cacheDir, "clip.mp4").path
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64")
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "36")
        fun settings(easing: String) =
            FrameCompositor(context).buildComposition(
                parseComposeSpec(
                    spec(
                        scene(0, 2000, frames("s", 20), transition = mapOf("duration" to 1000, "interpolation" to "crossfade", "easing" to easing)),
                        scene(1000, 2000, video(clip)),
                    ),
                ),
            ).videoCompositorSettings
        // Inputs: 0 the blank canvas, 1 the second scene's video, 2 the first scene's frames.
        val linear = settings("linear")
        assertEquals(64, linear.getOutputSize(emptyList()).width)
        assertEquals(1f, linear.getOverlaySettings(2, 500_000).alphaScale, 0f)
        assertEquals(0.5f, linear.getOverlaySettings(2, 1_500_000).alphaScale, 0.001f)
        assertEquals(0.25f, linear.getOverlaySettings(1, 1_500_000).alphaScale, 0.001f)
        assertEquals(1f, linear.getOverlaySettings(0, 1_500_000).alphaScale, 0f)
        val eased = settings("easeInOut").getOverlaySettings(2, 1_250_000).alphaScale
        assertEquals(1f - 0.129f, eased, 0.01f)
        val placed = linear.getOverlaySettings(1, 0)
        assertEquals(0.5f, placed.scale.first, 0f)
        assertEquals(0.5f, placed.backgroundFrameAnchor.first, 0.001f)
        assertEquals(-0.5f, placed.backgroundFrameAnchor.second, 0.001f)
        assertEquals(90f, placed.rotationDegrees, 0f)
        assertEquals(0.5f, FrameCompositor.easeInverse(0.5f), 0.01f)
        assertEquals(1f, FrameCompositor.easeInverse(1.5f), 0f)
    }

    @Test
    fun overlayServesTheFrameAtCompositionTimeAndFallsBack() {
        // 10 fps, 5 frames, in a scene that starts at 1000 ms.
        val buffer = FrameBuffer(2, 2, 10, 5, 1000)
        val frames = List(3) { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888) }
        frames.forEachIndexed { i, frame -> buffer.frames[i.toLong()] = frame }
        buffer.lastTimestamp = 2
        buffer.lastBitmap = frames[2]
        val source = OverlayFrameSource(buffer)
        assertSame(frames[1], source.getBitmap(1_100_000))
        assertTrue(frames[0].isRecycled)
        // Past the last frame, a released buffer serves its newest bitmap instead of waiting.
        buffer.dirty = true
        assertSame(frames[2], source.getBitmap(9_000_000))
        assertFalse(frames[2].isRecycled)
    }
}
