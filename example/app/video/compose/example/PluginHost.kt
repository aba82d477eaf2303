package app.video.compose.example

import android.os.Looper
import app.video.compose.VideoComposerPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaCodec

/**
 * Does the Flutter engine's part for [VideoComposerPlugin] under Robolectric: attaches it with the
 * application context and a messenger, listens on the progress channel, sends method calls and
 * runs the main looper until their replies arrive. [out] hears every reply and progress event.
 */
class PluginHost(private val out: (String) -> Unit = {}) {
    val messenger = BinaryMessenger()
    val plugin = VideoComposerPlugin()
    val progress = mutableListOf<Any?>()
    private val binding = FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger)
    private val pending = mutableListOf<Reply>()

    init {
        // The device's AVC encoder: it passes the YUV bytes it is given straight through.
        ShadowMediaCodec.addEncoder("video/avc", ShadowMediaCodec.CodecConfig(1 shl 20, 1 shl 20) { input, output -> output.put(input) })
        plugin.onAttachedToEngine(binding)
        messenger.listen("ink_video/compose_progress", null) { event ->
            progress += event
            out("progress $event")
        }
    }

    /** Sends a call without waiting; the reply is filled in as the main looper runs. */
    fun send(method: String, arguments: Any? = null): Reply {
        val reply = Reply(method)
        pending += reply
        messenger.invokeMethod("ink_video", MethodCall(method, arguments), reply)
        return reply
    }

    /** Sends a call and waits for its reply. */
    fun call(method: String, arguments: Any? = null): Reply = send(method, arguments).also { await(it) }

    /** Runs the main looper, its clock included, until [reply] has come or 30 s have passed. */
    fun await(reply: Reply) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!reply.done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(2)
        }
        check(reply.done) { "no reply to ${reply.method}" }
    }

    fun awaitAll() = pending.forEach(::await)

    fun detach() = plugin.onDetachedFromEngine(binding)

    /** One call's reply, as Flutter's codec would hand it back. */
    inner class Reply(val method: String) : MethodChannel.Result {
        @Volatile var done = false
        var value: Any? = null
        var code: String? = null
        var message: String? = null

        override fun success(result: Any?) = settle("success $result") { value = result }

        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
            settle("error $errorCode $errorMessage") {
                code = errorCode
                message = errorMessage
            }

        override fun notImplemented() = settle("notImplemented") { code = "notImplemented" }

        private fun settle(text: String, record: () -> Unit) {
            check(!done) { "$method replied twice" }
            record()
            done = true
            out("$method: $text")
        }
    }
}
