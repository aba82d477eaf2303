package app.video.compose

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaMetadataRetriever
import app.video.compose.example.PluginHost
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever

@RunWith(RobolectricTestRunner::class)
class ProbeTest {
    private val host = PluginHost()
    private val dir = RuntimeEnvironment.getApplication().cacheDir
    private val clip = File(dir, "clip.mp4").path

    @Test
    fun probeRepliesTheFileMetadata() {
        val metadata =
            mapOf(
                MediaMetadataRetriever.METADATA_KEY_DURATION to "4000",
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "1920",
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "1080",
                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION to "90",
                MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO to "yes",
            )
        metadata.forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(clip, key, value) }
        val reply = host.call("probe", mapOf("videoPath" to clip))
        val expected = mapOf("durationMs" to 4000L, "width" to 1920, "height" to 1080, "rotationDegrees" to 90, "hasAudio" to true)
        assertEquals(expected, reply.value)
    }

    @Test
    fun probeFailures() {
        assertEquals("PROBE_FAILED", host.call("probe", mapOf("videoPath" to clip)).code)
        assertEquals("INVALID_SPEC", host.call("probe", emptyMap<String, Any>()).code)
    }

    @Test
    fun extractPosterWritesThePngOfTheFrameAtTime() {
        val frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        ShadowMediaMetadataRetriever.addFrame(clip, 1_500_000, frame)
        val poster = File(dir, "poster.png")
        val reply = host.call("extractPoster", mapOf("videoPath" to clip, "outputPath" to poster.path, "atMs" to 1500))
        assertEquals(null, reply.code)
        assertEquals(Color.RED, BitmapFactory.decodeFile(poster.path).getPixel(1, 1))
        val missing = host.call("extractPoster", mapOf("videoPath" to clip, "outputPath" to poster.path, "atMs" to 200))
        assertEquals("POSTER_FAILED", missing.code)
    }

    @Test
    fun freeDiskSpaceRepliesTheCacheDirFreeBytes() {
        val free = host.call("freeDiskSpace").value as Long
        assertTrue(free > 0 && free <= dir.totalSpace)
    }
}
