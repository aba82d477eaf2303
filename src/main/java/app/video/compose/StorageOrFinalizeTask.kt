/*
 * Kind 0 reports the free space in the app's files directory. Any other kind finishes the export
 * started by StartEncoder: it queues an empty end-of-stream buffer, drains the encoder, stops the
 * muxer, releases with false and returns the output path. A failure on that path releases the
 * exporter with true and throws ExportException.
 */
package app.video.compose

import android.media.MediaCodec
import android.os.StatFs

class StorageOrFinalizeTask(
    private val session: VideoComposerPlugin,
    private val kind: Int
) : () -> Any? {
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Free space available in the app's files directory.
                return StatFs(session.context.filesDir.path).availableBytes
            }
            else -> {
                // Signals end of stream, drains the encoder, stops the
                // muxer and then releases the exporter.
                val exporter = session.frameExporter
                val encoder = exporter.codec
                    ?: throw ExportException("COMPOSE_FAILED", "no frame export running")
                // The path is captured before release(false) so it can still be returned; a null
                // here throws outside the try and is not turned into an ExportException.
                val outputPath = exporter.outputPath!!
                try {
                    exporter.throwIfCancelled()
                    var index = encoder.dequeueInputBuffer(10_000L)
                    while (index < 0) {
                        exporter.throwIfCancelled()
                        exporter.drainEncoder(false)
                        index = encoder.dequeueInputBuffer(10_000L)
                    }
                    // The end-of-stream buffer is empty and carries the last frame's timestamp.
                    encoder.queueInputBuffer(index, 0, 0, exporter.lastTimestamp,
                        MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                    // Called with true only once end-of-stream has been queued; while frames are
                    // still flowing it is called with false.
                    exporter.drainEncoder(true)
                    exporter.muxer?.stop()
                    exporter.muxerStarted = false
                } catch (e: ExportException) {
                    exporter.release(true)
                    throw e
                } catch (e: Exception) {
                    exporter.release(true)
                    throw ExportException("COMPOSE_FAILED", "finalize failed: ${e.message}")
                }
                // The exporter is released with false only after the muxer stopped cleanly; every
                // failure path uses true instead.
                exporter.release(false)
                return outputPath
            }
        }
    }
}
