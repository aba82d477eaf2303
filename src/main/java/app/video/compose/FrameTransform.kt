package app.video.compose

/**
 * Where one composition input sits on the canvas. [sceneIndex] is -1 for a layer tied to no
 * scene; FrameTransform(-1, false, 1f, 1f, 0f, 0f, 0f, 1f) is the blank canvas, the identity.
 */
public data class FrameTransform(
    val sceneIndex: Int,
    val track: Boolean,
    val scaleX: Float,
    val scaleY: Float,
    val translateX: Float,
    val translateY: Float,
    val rotationDegrees: Float,
    val alpha: Float,
)
