/*
 * Runs one of two frame jobs picked by kind, recasting its arguments for that job, and invoke()
 * returns null whenever it completes. Kind 0 decodes the frame closest to timeMs and writes it as
 * a PNG poster, reporting every failure as a ChainedException. Any other kind encodes one RGBA
 * frame into the session's frameExporter, using the codec, size and frameRate that StartEncoder
 * set. It checks for cancellation, validates the byte count, waits for an input buffer while
 * draining output, converts the frame to YUV, queues it with a computed timestamp and drains
 * again.
 */
package app.video.compose

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable

class FrameTask(
    val source: Any,
    val outputPath: Serializable,
    val timeMs: Number,
    val kind: Int,
) : () -> Any? {
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Decodes the frame at timeMs and writes it as a PNG poster,
                // going through a temporary file that is then renamed.
                val uri = source as String
                val path = outputPath as String
                val retriever = MediaMetadataRetriever()
                val frame = try {
                    retriever.setDataSource(uri)
                    // getFrameAtTime takes microseconds, so 1500 ms becomes 1_500_000;
                    // OPTION_CLOSEST allows a frame between key frames, and a null bitmap is
                    // turned into a ChainedException.
                    retriever.getFrameAtTime(timeMs.toLong() * 1000, MediaMetadataRetriever.OPTION_CLOSEST)
                        ?: throw ChainedException("frame decode failed for $uri", null)
                } catch (e: ChainedException) {
                    retriever.release()
                    throw e
                } catch (e: Exception) {
                    retriever.release()
                    throw ChainedException("could not read $uri: ${e.message}", e)
                }
                retriever.release()
                try {
                    // Encoding into a sibling ".tmp" file means a failed encode never touches the
                    // file already at path.
                    val tmp = File("$path.tmp")
                    FileOutputStream(tmp).use { out ->
                        if (!frame.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                            throw ChainedException("PNG encode failed", null)
                        }
                    }
                    if (!tmp.renameTo(File(path))) {
                        throw ChainedException("could not move poster to $path", null)
                    }
                } catch (e: ChainedException) {
                    throw e
                } catch (e: Exception) {
                    throw ChainedException("could not write poster: ${e.message}", e)
                } finally {
                    // The bitmap is recycled whether or not the write succeeded.
                    frame.recycle()
                }
            }
            else -> {
                // Encodes one RGBA frame into the running frame export.
                val session = source as VideoComposerPlugin
                val frameIndex = timeMs.toLong()
                val rgba = outputPath as ByteArray
                val exporter = session.frameExporter
                // Checked first, so every push still queued behind a cancel replies CANCELLED,
                // not only the one that finds the codec before the release.
                exporter.throwIfCancelled()
                val encoder = exporter.codec
                    ?: throw ExportException("COMPOSE_FAILED", "no frame export running")
                // RGBA needs four bytes per pixel, so 1280x720 needs 3,686,400 bytes; this check
                // is outside the try, so a wrongly sized frame is rejected without releasing the
                // export.
                if (rgba.size != exporter.width * exporter.height * 4) {
                    throw ExportException(
                        "INVALID_SPEC",
                        "frame is ${rgba.size} bytes, expected ${exporter.width * exporter.height * 4}"
                    )
                }
                try {
                    // The timeout is 10,000 µs (10 ms); a negative index means no input buffer was
                    // free yet.
                    var index = encoder.dequeueInputBuffer(10_000L)
                    while (index < 0) {
                        exporter.throwIfCancelled()
                        // Backpressure: the buffers only come back once
                        // the encoder output has been drained.
                        exporter.drainEncoder(false)
                        index = encoder.dequeueInputBuffer(10_000L)
                    }
                    val image = encoder.getInputImage(index)
                        ?: throw ExportException("COMPOSE_FAILED", "encoder gave no input image")
                    exporter.writeYuvFrame(image, rgba)
                    // The timestamp is in microseconds: frame 45 at 30 fps gives 1_500_000, and
                    // integer division truncates frame 1 to 33_333.
                    val pts = frameIndex * 1_000_000L / exporter.frameRate
                    // Kept so the end-of-stream buffer in StorageOrFinalizeTask reuses the last
                    // frame's timestamp.
                    exporter.lastTimestamp = pts
                    // The queued size is that of a YUV 4:2:0 frame, width*height*3/2, e.g.
                    // 1,382,400 bytes for 1280x720.
                    encoder.queueInputBuffer(index, 0, exporter.width * exporter.height * 3 / 2, pts, 0)
                    exporter.drainEncoder(false)
                } catch (e: ExportException) {
                    // A failure while encoding releases the exporter with true; an ExportException
                    // keeps its code, and any other exception becomes COMPOSE_FAILED.
                    exporter.release(true)
                    throw e
                } catch (e: Exception) {
                    exporter.release(true)
                    throw ExportException("COMPOSE_FAILED", "encode failed: ${e.message}")
                }
            }
        }

        return null

    }
}
