/*
 * Describes one composition: its output size, duration, tone-mapping flag, layers, scenes and
 * output path.
 */
package app.video.compose

import java.util.ArrayList

data class CompositionSpec(
    val width: Int,
    val height: Int,
    val durationMs: Long,
    val toneMapHdrToSdr: Boolean,
    val background: VideoLayer?,
    val scenes: ArrayList<Scene>,
    val foreground: List<StillLayer>,
    val outputPath: String,
)
