package app.video.compose

/** A failure carrying a [code] next to its message. */
public class CompositorException(
    public val code: String,
    message: String,
) : Exception(message)
