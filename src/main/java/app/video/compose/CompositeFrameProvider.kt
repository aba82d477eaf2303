package app.video.compose

import android.util.Size
import androidx.media3.common.OverlaySettings
import androidx.media3.common.VideoCompositorSettings
import androidx.media3.effect.StaticOverlaySettings

/**
 * Compositor settings of a composition: the output is the spec's size, and input i is placed by
 * transforms[i]. Inside a transition window the outgoing scene's layers fade out while the
 * incoming scene's fade in, shaped by the transition's easing.
 */
public class CompositeFrameProvider(
    private val spec: CompositionSpec,
    private val transforms: List<FrameTransform>,
    private val transitionOverlays: List<TransitionOverlay>,
    @Suppress("UNUSED_PARAMETER") compositor: FrameCompositor,
) : VideoCompositorSettings {
    override fun getOutputSize(inputSizes: List<Size>): Size = Size(spec.width, spec.height)

    override fun getOverlaySettings(
        inputId: Int,
        presentationTimeUs: Long,
    ): OverlaySettings {
        val transform = transforms[inputId]
        var alpha = transform.alpha
        for (overlay in transitionOverlays) {
            if (presentationTimeUs < overlay.startTimeUs || presentationTimeUs >= overlay.endTimeUs) continue
            val fraction =
                (presentationTimeUs - overlay.startTimeUs).toFloat() / (overlay.endTimeUs - overlay.startTimeUs)
            val eased = if (overlay.easing == EASE_IN_OUT) FrameCompositor.easeInverse(fraction) else fraction
            when (transform.sceneIndex) {
                overlay.fromScene -> alpha *= 1f - eased
                overlay.toScene -> alpha *= eased
            }
        }
        return StaticOverlaySettings.Builder()
            .setAlphaScale(alpha)
            .setScale(transform.scaleX, transform.scaleY)
            .setRotationDegrees(transform.rotationDegrees)
            .setBackgroundFrameAnchor(transform.translateX, transform.translateY)
            .build()
    }

    internal companion object {
        const val EASE_IN_OUT = "easeInOut"
    }
}
