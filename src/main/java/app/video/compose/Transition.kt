package app.video.compose

/**
 * A scene's transition into the next one. [duration] is in milliseconds; [easing] is `linear`
 * or `easeInOut`; [interpolation] is carried as the spec gives it.
 */
public data class Transition(
    val duration: Long,
    val interpolation: String,
    val easing: String,
)
