package app.video.compose

/**
 * Cancels a running frame export and releases the exporter's resources.
 */
class ExportStopper(
    val session: VideoComposerPlugin,
    val kind: Int
) : Runnable {
    override fun run() {
        // Both kinds act alike: the cancelled flag is set before release(true) frees the exporter.
        when (kind) {
            0 -> {
                session.frameExporter.cancelled = true
                session.frameExporter.release(true)
            }
            else -> {
                session.frameExporter.cancelled = true
                session.frameExporter.release(true)
            }
        }
    }
}
