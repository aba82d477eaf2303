package app.video.compose

/** `frames`: a programmatically fed stream of RGBA bitmaps. */
public data class FramesLayer(
    val streamId: String,
    override val rect: Rect,
    val fps: Int,
    val frameCount: Int,
) : Layer()
