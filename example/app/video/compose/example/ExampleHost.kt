package app.video.compose.example

import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import java.io.File
import java.util.Base64
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever

/**
 * Runs the script named by -Dscript against the plugin, one line at a time:
 * `call <method> [<JSON arguments>]` sends a call (`rgba` values are Base64), `wait` waits for
 * every reply so far, `metadata <path> <JSON>` gives a file's durationMs, width, height,
 * rotationDegrees and hasAudio, and `frame <path> <atMs> <width> <height> <color>` gives its frame
 * at atMs. It prints every reply and progress event, waits for all replies, then detaches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowYuvMediaCodec::class])
class ExampleHost {
    @Test
    fun run() {
        val host = PluginHost(::println)
        for (line in File(System.getProperty("script")).readLines()) {
            val words = line.trim().split(Regex("\\s+"), limit = 3)
            when (words[0]) {
                "call" -> host.send(words[1], words.getOrNull(2)?.let { decode(JSONTokener(it).nextValue(), null) })
                "wait" -> host.awaitAll()
                "metadata" -> addMetadata(words[1], JSONObject(words[2]))
                "frame" -> addFrame(words[1], words[2].split(" "))
                else -> check(words[0].isEmpty() || words[0].startsWith("#")) { "unknown line: $line" }
            }
        }
        host.awaitAll()
        host.detach()
    }

    private fun addMetadata(path: String, json: JSONObject) {
        val keys =
            mapOf(
                "durationMs" to MediaMetadataRetriever.METADATA_KEY_DURATION,
                "width" to MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                "height" to MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
                "rotationDegrees" to MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION,
                "hasAudio" to MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO,
            )
        for (name in json.keys()) {
            val value = json.get(name)
            ShadowMediaMetadataRetriever.addMetadata(path, keys.getValue(name), if (value == true) "yes" else "$value")
        }
    }

    private fun addFrame(path: String, words: List<String>) {
        val (atMs, width, height) = words.take(3).map(String::toInt)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.parseColor(words[3]))
        ShadowMediaMetadataRetriever.addFrame(path, atMs * 1000L, bitmap)
    }

    /** JSON objects and arrays arrive as maps and lists, as Flutter's codec delivers them. */
    private fun decode(value: Any?, key: String?): Any? =
        when (value) {
            is JSONObject -> value.keys().asSequence().associateWith { decode(value.get(it), it) }
            is JSONArray -> (0 until value.length()).map { decode(value.get(it), null) }
            JSONObject.NULL -> null
            is String -> if (key == "rgba") Base64.getDecoder().decode(value) else value
            else -> value
        }
}
