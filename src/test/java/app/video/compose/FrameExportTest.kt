package app.video.compose

import app.video.compose.example.PluginHost
import app.video.compose.example.ShadowYuvMediaCodec
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowYuvMediaCodec::class])
class FrameExportTest {
    private val host = PluginHost()
    private val output = File(RuntimeEnvironment.getApplication().cacheDir, "export.mp4")

    private fun start(width: Int = 4, height: Int = 2, fps: Int = 30) =
        host.call("frameExportStart", mapOf("outputPath" to output.path, "width" to width, "height" to height, "fps" to fps))

    /** A frame of one colour, 4 x 2 pixels. */
    private fun rgba(r: Int, g: Int, b: Int, size: Int = 8) = ByteArray(size * 4) { byteArrayOf(r.toByte(), g.toByte(), b.toByte(), -1)[it % 4] }

    @Test
    fun startPushFinishWritesTheEncodedFrame() {
        assertNull(start().code)
        assertNull(host.call("frameExportPush", mapOf("rgba" to rgba(255, 0, 0), "frameIndex" to 0)).code)
        assertEquals(output.path, host.call("frameExportFinish").value)
        // The pass-through encoder hands the YUV420 bytes to the muxer: red is Y 62, U 102, V 239.
        val yuv = output.readBytes().map { it.toInt() and 0xFF }
        assertEquals(List(8) { 62 } + List(2) { 102 } + List(2) { 239 }, yuv.take(12))
    }

    @Test
    fun frameExportErrorCodes() {
        assertEquals("COMPOSE_FAILED", host.call("frameExportPush", mapOf("rgba" to rgba(0, 0, 0), "frameIndex" to 0)).code)
        assertEquals("COMPOSE_FAILED", host.call("frameExportFinish").code)
        assertEquals("INVALID_SPEC", start(width = 3).code)
        assertEquals("INVALID_SPEC", start(fps = 0).code)
        assertNull(start().code)
        assertEquals("BUSY", start().code)
        assertEquals("INVALID_SPEC", host.call("frameExportPush", mapOf("rgba" to rgba(0, 0, 0, size = 7), "frameIndex" to 0)).code)
    }

    @Test
    fun cancelRepliesAtOnceAndQueuedPushesAreCancelled() {
        assertNull(start().code)
        // Holds the frame thread so that both pushes are still queued when the cancel comes.
        val gate = CountDownLatch(1)
        val frameThread = VideoComposerPlugin::class.java.getDeclaredField("frameExecutor").apply { isAccessible = true }
        (frameThread.get(host.plugin) as ExecutorService).execute { gate.await() }
        val pushes = List(2) { host.send("frameExportPush", mapOf("rgba" to rgba(0, 0, 0), "frameIndex" to it)) }
        assertTrue(host.send("frameExportCancel").done)
        gate.countDown()
        pushes.forEach { host.await(it) }
        assertEquals(listOf("CANCELLED", "CANCELLED"), pushes.map { it.code })
        assertFalse(output.exists())
    }

    @Test
    fun detachReleasesARunningExport() {
        assertNull(start().code)
        host.detach()
        val deadline = System.currentTimeMillis() + 5_000
        // The release runs on the frame thread: the codec goes first, the file last.
        while (output.exists() && System.currentTimeMillis() < deadline) Thread.sleep(5)
        assertNull(host.plugin.frameExporter.codec)
        assertFalse(output.exists())
    }
}
