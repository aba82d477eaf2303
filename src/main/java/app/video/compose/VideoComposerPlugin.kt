/*
 * Routes Flutter method calls on one channel to composition, source probing, poster extraction and
 * frame-by-frame export, and streams composition progress over a second event channel. Probing,
 * poster and disk-space work share one single-thread work executor. Frame export start, push,
 * finish and cancel, and stream frame pushes, share a separate single-thread frame executor, so
 * they run in call order. Composition starts on the main thread: the argument map is parsed into a
 * spec, the compositor builds a composition, the job is recorded as pending, a Transformer is
 * started and a progress poller is posted. Progress fractions and the final outcome are posted to
 * the main thread before they reach Flutter, and onAttachedToEngine must run first because it sets
 * every lateinit field.
 */
package app.video.compose

import A3.c_2

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.media3.transformer.Composition
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import androidx.media3.transformer.VideoEncoderSettings

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import x1.X_2

/// Flutter plugin that exposes video composition, frame export, source
/// probing and poster extraction over the `ink_video` channels.
class VideoComposerPlugin :
    FlutterPlugin,
    MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel
    private lateinit var progressChannel: EventChannel
    lateinit var context: Context
    /**
     * Holds the pending job and the running transformer; compose and cancelCompose read and set
     * both on the main thread.
     */
    lateinit var composer: FrameCompositor
    /**
     * Its cancelled flag is set directly on the calling thread, and the release is then queued on
     * the frame thread.
     */
    lateinit var frameExporter: FrameEncoder

    /// Probing, poster extraction and disk-space queries run here, off the
    /// platform thread.
    private lateinit var workExecutor: ExecutorService

    /// Single thread that serializes frame export and stream frame pushes.
    private lateinit var frameExecutor: ExecutorService
    /**
     * Posts progress events and completion replies back to the platform thread from whatever
     * thread produced them.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /// Sink of the compose progress stream while a listener is attached.
    @JvmField
    var eventSink: EventChannel.EventSink? = null

    /**
     * Runs block on the single frame thread, so frame export start, push and finish calls run in
     * arrival order and never overlap. ExportTask maps a failure to its code and posts the reply
     * back to the main thread.
     */
    fun runOnFrameExecutor(
        result: MethodChannel.Result,
        block: () -> Any?,
    ) {
        frameExecutor.execute(ExportTask(block, this, result, 1))
    }

    /**
     * Work queued here waits behind earlier probes, poster extractions and disk-space queries,
     * since the executor has a single thread.
     */
    fun runOnWorkExecutor(
        result: MethodChannel.Result,
        block: () -> Any?,
    ) {
        workExecutor.execute(ExportTask(block, this, result, 0))
    }

    // --- FlutterPlugin lifecycle ---

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        composer = FrameCompositor(context)
        workExecutor = Executors.newSingleThreadExecutor()
        frameExporter = FrameEncoder()
        frameExecutor = Executors.newSingleThreadExecutor()
        // Every field the handler uses is assigned above, before the handler is registered and
        // calls can arrive.
        channel = MethodChannel(binding.binaryMessenger, METHOD_CHANNEL)
        channel.setMethodCallHandler(this)
        progressChannel = EventChannel(binding.binaryMessenger, PROGRESS_CHANNEL)
        // Progress posted while eventSink is null is dropped by the safe call in compose.
        progressChannel.setStreamHandler(EventSinkHandler(this, 0))
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        progressChannel.setStreamHandler(null)
        // shutdown lets tasks that are already queued finish but rejects any new ones.
        workExecutor.shutdown()
        // Flag the exporter cancelled, then release it on the frame thread.
        frameExporter.cancelled = true
        // The stop task is queued before shutdown, so it still runs after any frame work that is
        // already waiting.
        frameExecutor.execute(ExportStopper(this, 1))
        frameExecutor.shutdown()
    }

    // --- MethodCallHandler ---

    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        when (call.method) {
            "compose" -> compose(call, result)
            "cancelCompose" -> cancelCompose(result)
            "probe" -> {
                // A missing argument ends the call with INVALID_SPEC instead of queuing work.
                val path = call.argument<String>("videoPath")
                    ?: return replyInvalidArguments(result, call)
                runOnWorkExecutor(result, ValueSupplier(path, 0))
            }
            "freeDiskSpace" ->
                runOnWorkExecutor(result) {
                    // Free bytes on the volume that holds the cache directory, returned as a Long.
                    context.cacheDir.freeSpace
                }
            "extractPoster" -> {
                val videoPath = call.argument<String>("videoPath")
                    ?: return replyInvalidArguments(result, call)
                val outputPath = call.argument<String>("outputPath")
                    ?: return replyInvalidArguments(result, call)
                // Any numeric type is accepted, and toLong truncates a fractional value such as
                // 1500.7 to 1500.
                val atMs = call.argument<Number>("atMs")
                    ?: return replyInvalidArguments(result, call)
                runOnWorkExecutor(result, FrameTask(videoPath, outputPath, atMs.toLong(), 0))
            }
            "frameExportStart" -> {
                val outputPath = call.argument<String>("outputPath")
                    ?: return replyInvalidArguments(result, call)
                val width = call.argument<Number>("width")
                    ?: return replyInvalidArguments(result, call)
                val height = call.argument<Number>("height")
                    ?: return replyInvalidArguments(result, call)
                val fps = call.argument<Number>("fps")
                    ?: return replyInvalidArguments(result, call)
                // The size and frame rate are passed on as raw Numbers, so any conversion happens
                // in StartEncoder.
                runOnFrameExecutor(result, StartEncoder(this, outputPath, width, height, fps))
            }
            "frameExportPush" -> {
                val rgba = call.argument<ByteArray>("rgba")
                    ?: return replyInvalidArguments(result, call)
                val frameIndex = call.argument<Number>("frameIndex")
                    ?: return replyInvalidArguments(result, call)
                // Because pushes share the frame thread with the start call, a push never
                // overtakes the start call that came before it.
                runOnFrameExecutor(result, FrameTask(this, rgba, frameIndex, 1))
            }
            "composeFramePush" -> {
                val stream = call.argument<String>("streamId")
                    ?: return replyInvalidArguments(result, call)
                val frameIndex = call.argument<Number>("frameIndex")
                    ?: return replyInvalidArguments(result, call)
                val rgba = call.argument<ByteArray>("rgba")
                    ?: return replyInvalidArguments(result, call)
                // Runs on the frame thread; the reply is posted back to the main thread.
                frameExecutor.execute(BackgroundTask(this, stream, frameIndex, rgba, result, 0))
            }
            "frameExportFinish" ->
                runOnFrameExecutor(result, StorageOrFinalizeTask(this, 1))
            "frameExportCancel" -> {
                // Flag the cancel right away; the release runs on the frame thread.
                frameExporter.cancelled = true
                // The reply below is sent before this release has run.
                frameExecutor.execute(ExportStopper(this, 0))
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    private fun compose(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        // A non-map argument is rejected with INVALID_SPEC before any state is touched.
        val spec =
            call.arguments as? Map<*, *> ?: return replyInvalidArguments(result, call)
        // Called by the poller; each fraction is posted to the main thread and sent to Flutter as
        // a Double.
        val progressSink: (Float) -> Unit = { fraction ->
            mainHandler.post {
                eventSink?.success(fraction.toDouble())
            }
        }
        // Every outcome, whether success or failure, is routed here, so the reply to this call is
        // always sent from the main thread.
        val onComplete: (ComposeResult) -> Unit = { outcome ->
            mainHandler.post { sendResult(result, outcome) }
        }
        // pending and the transformer are only touched on the main thread, which lets the BUSY
        // check below work without locking.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("VideoComposer must run on the main thread")
        }
        // A second compose while one is pending is answered with BUSY instead of being queued, and
        // that reply is also asynchronous.
        if (composer.pending != null) {
            onComplete(Failure("BUSY", "a composition is already running"))
            return
        }
        val parsed: CompositionSpec
        val composition: Composition
        try {
            parsed = parseComposeSpec(spec)
            composition = composer.buildComposition(parsed)
        } catch (e: SimpleException) {
            // Frames taken while the composition was being built are released on either failure
            // path before the reply is sent.
            composer.releaseFrames()
            onComplete(Failure("INVALID_SPEC", e.message ?: "invalid spec"))
            return
        } catch (e: CompositorException) {
            composer.releaseFrames()
            onComplete(Failure(e.code, e.message ?: "composition failed"))
            return
        }
        val outputPath = parsed.outputPath
        // Any earlier file at the output path is removed before the transformer writes there.
        File(outputPath).delete()
        val job = ComposeJob(outputPath, onComplete)
        // Setting pending before the transformer starts makes any later compose call get BUSY.
        composer.pending = job
        // Scales a 12 Mbit/s budget for 1920x1080 by the output pixel count.
        val bitrate = (parsed.width * 12_000_000L * parsed.height / 2_073_600L).toInt()
        // Requests H.264 video and AAC audio at the bitrate computed just above. That value is
        // computed in Long so width times 12,000,000 times height cannot overflow Int: 1280x720
        // gives 5,333,333 bit/s, and 1920x1080 gives 12,000,000.
        val transformer =
            Transformer.Builder(context)
                .setVideoMimeType("video/avc")
                .setAudioMimeType("audio/mp4a-latm")
                .setMuxerFactory(X_2(c_2(4)))
                .setEncoderFactory(
                    DefaultEncoderFactory.Builder(context)
                        .setRequestedVideoEncoderSettings(
                            VideoEncoderSettings.Builder().setBitrate(bitrate).build(),
                        ).build(),
                ).addListener(CompositionListener(composer, job, parsed))
                .build()
        // Stored so that cancelCompose can reach it.
        composer.transformer = transformer
        // start returns at once; the rest of the run is reported to CompositionListener, which
        // holds the compositor, the job and the spec.
        transformer.start(composition, outputPath)
        val progressHandler = Handler(Looper.getMainLooper())
        // The poller is given the main-thread handler, the job, a fresh ProgressHolder to read
        // progress into, and the sink for fractions.
        progressHandler.post(
            ProgressPoller(composer, job, ProgressHolder(), progressSink, progressHandler),
        )
    }

    /** Cancels an in-flight composition: the completion arrives with CANCELLED. */
    private fun cancelCompose(result: MethodChannel.Result) {
        // With no pending job this only replies success, so a repeated cancel changes nothing.
        val job = composer.pending
        if (job != null) {
            composer.releaseFrames()
            // When no transformer is stored, only the frames and the output file are cleaned up.
            composer.transformer?.cancel()
            // The partial output is deleted before the CANCELLED completion fires.
            File(job.outputPath).delete()
            composer.finish(job, Failure("CANCELLED", "composition cancelled"))
        }
        // This reply belongs to the cancel call; the compose call is answered separately through
        // its job.
        result.success(null)
    }

    companion object {
        private const val METHOD_CHANNEL = "ink_video"
        private const val PROGRESS_CHANNEL = "ink_video/compose_progress"

        @JvmStatic
        fun sendResult(
            result: MethodChannel.Result,
            outcome: ComposeResult,
        ) {
            // A success value is passed to Flutter unchanged, and a failure becomes a channel
            // error with no details.
            when (outcome) {
                is SuccessResult -> result.success(outcome.value)
                is Failure -> result.error(outcome.code, outcome.message, null)
            }
        }

        fun replyInvalidArguments(
            result: MethodChannel.Result,
            call: MethodCall,
        ) {
            // Missing arguments reuse INVALID_SPEC, the same code compose uses for a bad spec, and
            // the message names the method.
            result.error("INVALID_SPEC", "invalid arguments for ${call.method}", null)
        }
    }
}
