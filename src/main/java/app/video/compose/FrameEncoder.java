package app.video.compose;

import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaMuxer;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * A video-only encoder session for the compose-export path.
 *
 * Encoded output is drained into the muxer. The muxer track is added, and the muxer started, on
 * the encoder's first format change.
 *
 * Threading: [cancelled] may be set from another thread. It is only read here, through
 * [throwIfCancelled], so the codec is never touched from the thread that requests the cancel.
 */
public final class FrameEncoder {
    public MediaCodec codec;
    public MediaMuxer muxer;
    public String outputPath;
    public int width;
    public int height;
    /**
     * -1 until the first format change adds the muxer track; release resets it to -1.
     */
    public int trackIndex = -1;
    public boolean muxerStarted;

    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    public int frameRate = 30;

    public long lastTimestamp;

    /** Set from another thread to request cancellation; read by [throwIfCancelled]. */
    public volatile boolean cancelled;

    /** Releases the codec and muxer, deletes the partially-written output file and throws once a
     * cancel has been requested. */
    public final void throwIfCancelled() throws ExportException {
        // Codec and muxer are released and the file deleted before throwing, so callers have
        // nothing left to clean up.
        if (cancelled) {
            release(true);
            throw new ExportException("CANCELLED", "frame export cancelled");
        }
    }

    /** Moves encoded output into the muxer. Without [endOfStream] it returns as soon as no output
     * is ready; with it, it keeps polling until the encoder emits end-of-stream. */
    public final void drainEncoder(boolean endOfStream) throws ExportException {
        // A null codec or muxer, as after release, makes this a no-op.
        MediaCodec c = codec;
        if (c == null) return;
        MediaMuxer m = muxer;
        if (m == null) return;
        while (true) {
            // The timeout is in microseconds, so each poll waits at most 10 ms.
            int outputIndex = c.dequeueOutputBuffer(bufferInfo, 10_000);
            if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) return;
                // End-of-stream: keep polling until the encoder emits EOS.
                throwIfCancelled();
                // Each empty poll while waiting for end-of-stream checks for a cancel, so
                // cancelling never waits for the encoder.
                continue;
            } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The track must be added before the muxer starts, and no track can be added once
                // it has started, so only one format change is accepted.
                if (muxerStarted) {
                    throw new IllegalStateException("format changed twice");
                }
                trackIndex = m.addTrack(c.getOutputFormat());
                m.start();
                muxerStarted = true;
            } else if (outputIndex >= 0) {
                ByteBuffer outputBuffer = c.getOutputBuffer(outputIndex);
                if (outputBuffer == null) {
                    throw new ExportException("COMPOSE_FAILED", "no output buffer");
                }
                // Codec-config buffers are released without being written; the muxer track gets
                // its setup from the output format instead.
                boolean isCodecConfig = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                if (!isCodecConfig && bufferInfo.size > 0) {
                    if (!muxerStarted) {
                        throw new IllegalStateException("sample before output format");
                    }
                    m.writeSampleData(trackIndex, outputBuffer, bufferInfo);
                }
                // Every dequeued buffer is handed back, written or not, or the encoder runs out of
                // output buffers.
                c.releaseOutputBuffer(outputIndex, false);
                // End-of-stream is only checked after the buffer is released.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return;
            }
        }
    }

    /** Converts a full-resolution RGBA frame into the device's YUV420 (flexible plane layout). */
    public final void writeYuvFrame(Image image, byte[] rgba) {
        Image.Plane[] planes = image.getPlanes();
        Image.Plane yPlane = planes[0];
        Image.Plane uPlane = planes[1];
        Image.Plane vPlane = planes[2];
        ByteBuffer y = yPlane.getBuffer();
        ByteBuffer u = uPlane.getBuffer();
        ByteBuffer v = vPlane.getBuffer();

        int rgbaIndex = 0;
        for (int row = 0; row < height; row++) {
            // Row stride can exceed the width, so each row starts at its own stride offset, not at
            // row * width.
            int yIndex = row * yPlane.getRowStride();
            boolean evenRow = (row % 2 == 0);
            // Chroma is subsampled 2x2, so rows 4 and 5 share chroma row 2.
            int uRow = (row / 2) * uPlane.getRowStride();
            int vRow = (row / 2) * vPlane.getRowStride();
            for (int col = 0; col < width; col++) {
                // rgba must be tightly packed at 4 bytes per pixel (width * height * 4 bytes);
                // alpha is skipped.
                int r = rgba[rgbaIndex] & 0xFF;
                int g = rgba[rgbaIndex + 1] & 0xFF;
                int b = rgba[rgbaIndex + 2] & 0xFF;
                rgbaIndex += 4;

                // Limited-range integer RGB to YUV approximation.
                int yVal = ((47 * r + 157 * g + 16 * b) >> 8) + 16;
                // Luma stays within 16..235: white gives (220 * 255 >> 8) + 16 = 235.
                y.put(yIndex, (byte) yVal);
                yIndex += yPlane.getPixelStride();

                // Only the top-left pixel of each 2x2 block sets its chroma sample; col 7 on row 4
                // is skipped, col 6 writes chroma column 3.
                if (evenRow && col % 2 == 0) {
                    // Chroma stays within about 15..239, so the byte cast keeps it as an unsigned
                    // value.
                    int uVal = ((-26 * r - 87 * g + 112 * b) >> 8) + 128;
                    int vVal = ((112 * r - 102 * g - 10 * b) >> 8) + 128;
                    u.put(uRow + (col / 2) * uPlane.getPixelStride(), (byte) uVal);
                    v.put(vRow + (col / 2) * vPlane.getPixelStride(), (byte) vVal);
                }
            }
        }
    }

    /** Stops/releases the codec and muxer and, with [deleteFile], deletes the output file. */
    public final void release(boolean deleteFile) {
        try {
            // Each step is wrapped on its own so that one failure never stops the rest of the
            // teardown.
            if (codec != null) codec.stop();
        } catch (Exception e) {
            // Not started or already stopped: no-op.
        }
        try {
            if (codec != null) codec.release();
        } catch (Exception e) {
            // Already released or never configured.
        }
        codec = null;

        try {
            // Only a started muxer is stopped.
            if (muxerStarted && muxer != null) muxer.stop();
        } catch (Exception e) {
            // Muxer never started or already stopped: safe to ignore.
        }
        try {
            if (muxer != null) muxer.release();
        } catch (Exception e) {
            // Already released.
        }
        // With every field cleared, a second release does nothing.
        muxer = null;
        muxerStarted = false;
        trackIndex = -1;

        if (deleteFile) {
            // The file is deleted only after the muxer has been released.
            if (outputPath != null) new File(outputPath).delete();
        }
        outputPath = null;
    }
}
