package app.video.compose

/** A transition window on the composition timeline, in microseconds, from one scene to the next. */
public data class TransitionOverlay(
    val startTimeUs: Long,
    val endTimeUs: Long,
    val fromScene: Int,
    val toScene: Int,
    val interpolation: String,
    val easing: String,
)
