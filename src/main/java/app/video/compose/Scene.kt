package app.video.compose

/** One scene of the video. */
public data class Scene(
    val startMs: Long,
    val endMs: Long,
    val windowStartMs: Long,
    val windowEndMs: Long,
    /** The transition into the next scene, if any. */
    val transitionOut: Transition?,
    val layers: ArrayList<Layer>,
)
