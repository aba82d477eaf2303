package app.video.compose

import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import java.io.File

/** Settles [job] when its Transformer ends: the output path on success, COMPOSE_FAILED on error. */
class CompositionListener(
    private val composer: FrameCompositor,
    private val job: ComposeJob,
    private val spec: CompositionSpec,
) : Transformer.Listener {
    override fun onCompleted(
        composition: Composition,
        exportResult: ExportResult,
    ) {
        composer.finish(job, SuccessResult(spec.outputPath))
    }

    override fun onError(
        composition: Composition,
        exportResult: ExportResult,
        exportException: androidx.media3.transformer.ExportException,
    ) {
        // The partial file is removed before the failure is reported.
        File(spec.outputPath).delete()
        composer.finish(job, Failure("COMPOSE_FAILED", exportException.message ?: "export failed"))
    }
}
