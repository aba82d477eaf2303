package app.video.compose

/** A layer's place on the output canvas, in pixels from the top-left corner. */
public data class Rect(
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
)
