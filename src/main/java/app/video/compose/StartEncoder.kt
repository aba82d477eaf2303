/*
 * Starts a frame export by validating the arguments, resetting the session's frameExporter fields,
 * starting an AVC encoder and opening an MPEG-4 muxer at outputPath. FrameTask then pushes frames
 * and StorageOrFinalizeTask finishes the file, both reading the codec, size, frameRate and
 * lastTimestamp set here. A failure during setup releases the exporter and throws COMPOSE_FAILED.
 */
package app.video.compose

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File

class StartEncoder(
    val session: VideoComposerPlugin,
    val outputPath: String,
    val width: Number,
    val height: Number,
    val fps: Number
) : () -> Any? {
    override operator fun invoke(): Any? {
        val exporter = session.frameExporter
        val width = width.toInt()
        val height = height.toInt()
        val fps = fps.toInt()
        // A stored codec means an export is still open, so a second start is refused with BUSY and
        // the running one is left as it is.
        if (exporter.codec != null) {
            throw ExportException("BUSY", "a frame export is already running")
        }
        // Frame dimensions must be positive and even.
        if (width <= 0 || height <= 0 || width % 2 != 0 || height % 2 != 0) {
            throw ExportException("INVALID_SPEC", "bad frame size ${width}x$height")
        }
        if (fps <= 0) {
            throw ExportException("INVALID_SPEC", "bad fps $fps")
        }
        // Clearing cancelled keeps a cancel from an earlier export from stopping this one.
        exporter.cancelled = false
        exporter.width = width
        exporter.height = height
        exporter.frameRate = fps
        exporter.outputPath = outputPath
        exporter.trackIndex = -1
        exporter.muxerStarted = false
        exporter.lastTimestamp = 0L
        // Any older output is deleted first; delete() simply returns false when there is no file.
        File(outputPath).delete()

        // Bitrate scales with frame area. The output is tagged BT.709,
        // limited range, SDR transfer.
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height)
        // The flexible YUV420 format lets FrameTask fill each frame through getInputImage.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)
        // The bitrate is 12 Mbps at 1920x1080 (2,073,600 pixels) and scales linearly with area, so
        // 1280x720 gets 5,333,333; the Long arithmetic keeps the product from overflowing Int.
        format.setInteger(
            MediaFormat.KEY_BIT_RATE,
            (width * 12_000_000L * height / 2_073_600L).toInt()
        )
        format.setInteger(MediaFormat.KEY_FRAME_RATE, fps)
        // One key frame per second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
        format.setInteger(MediaFormat.KEY_COLOR_STANDARD, MediaFormat.COLOR_STANDARD_BT709)
        format.setInteger(MediaFormat.KEY_COLOR_RANGE, MediaFormat.COLOR_RANGE_LIMITED)
        format.setInteger(MediaFormat.KEY_COLOR_TRANSFER, MediaFormat.COLOR_TRANSFER_SDR_VIDEO)
        var encoder: MediaCodec? = null
        try {
            encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            encoder.start()
            // The codec is stored only after start() succeeds, and the muxer is stored after it.
            exporter.codec = encoder
            exporter.muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        } catch (e: Exception) {
            // A codec that failed before it was stored is not reached by release(), so it is freed here.
            if (exporter.codec !== encoder) encoder?.release()
            // Also covers a muxer that failed to open after the codec had been stored.
            exporter.release(true)
            throw ExportException("COMPOSE_FAILED", "encoder start failed: ${e.message}")
        }
        return null
    }
}
