package app.video.compose

import android.os.Handler
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer

/**
 * While [job] is the pending one, reads the running transformer's progress, hands it to [sink]
 * as a fraction, and reposts itself on [handler].
 */
class ProgressPoller(
    private val composer: FrameCompositor,
    private val job: ComposeJob,
    private val holder: ProgressHolder,
    private val sink: (Float) -> Unit,
    private val handler: Handler,
) : Runnable {
    override fun run() {
        if (composer.pending !== job) return
        if (composer.transformer?.getProgress(holder) == Transformer.PROGRESS_STATE_AVAILABLE) {
            sink(holder.progress / 100f)
        }
        handler.postDelayed(this, POLL_INTERVAL_MS)
    }

    private companion object {
        const val POLL_INTERVAL_MS = 100L
    }
}
