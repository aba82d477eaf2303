package app.video.compose

/** `image`: a still PNG. */
public data class StillLayer(
    val pngPath: String,
    override val rect: Rect,
) : Layer()
