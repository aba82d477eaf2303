package app.video.compose

import android.app.Activity
import android.content.Context

/**
 * Deferred value chosen by kind: an asset's probed metadata, an array
 * wrapper, the share provider authority, or a fully-drawn report.
 */
class ValueSupplier(
    private val target: Any,
    private val kind: Int
) : () -> Any?
{
    override operator fun invoke(): Any?
    {
        when(kind)
        {
            0 ->
            {
                // Reads only the asset's metadata and returns it as a map.
                val probe = ProbeReader.probe(target as String)
                // Callers read this map by these fixed keys.
                return mapOf(
                    "durationMs" to probe.durationMs,
                    "width" to probe.width,
                    "height" to probe.height,
                    "rotationDegrees" to probe.rotationDegrees,
                    "hasAudio" to probe.hasAudio,
                )
            }
            1 ->
            {
                return I5.n_2(target as Array<Any?>)
            }
            2 ->
            {
                // The activity's package is preferred; the context is the fallback.
                val holder = target as C.e
                val activity = holder.c as Activity?
                return "${(activity ?: holder.b as Context).packageName}.flutter.share_provider"
            }
            else ->
            {
                (target as d.j_2).reportFullyDrawn()
            }
        }
        // Only the else branch reaches here, so reporting fully drawn yields null.
        return null
    }
}
