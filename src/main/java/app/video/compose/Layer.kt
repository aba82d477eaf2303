package app.video.compose

/** One visual layer of a scene or of the foreground. */
public sealed class Layer {
    public abstract val rect: Rect

    /**
     * Places this layer's rect on the spec-sized canvas: the scale is the rect's share of the
     * canvas and the translation moves the rect's centre, in normalized device coordinates
     * (-1..1, y up). A video layer adds its angle and opacity.
     */
    public fun transform(
        spec: CompositionSpec,
        sceneIndex: Int,
        track: Boolean,
    ): FrameTransform {
        val video = this as? VideoLayer
        return FrameTransform(
            sceneIndex,
            track,
            rect.width.toFloat() / spec.width,
            rect.height.toFloat() / spec.height,
            (rect.x + rect.width / 2f) / spec.width * 2f - 1f,
            1f - (rect.y + rect.height / 2f) / spec.height * 2f,
            video?.angleDegrees ?: 0f,
            video?.opacity ?: 1f,
        )
    }
}
