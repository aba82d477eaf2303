package app.video.compose

/** `video`: an existing video file. */
public data class VideoLayer(
    val videoPath: String,
    override val rect: Rect,
    val angleDegrees: Float,
    val opacity: Float,
    val trimStartMs: Long,
    val trimEndMs: Long,
    val muted: Boolean,
    val loop: Boolean,
    val cover: Boolean,
) : Layer()
