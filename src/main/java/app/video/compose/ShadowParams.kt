/*
 * Plain holder for a shadow's radius, alpha, anchor and scale, read through the ShadowSpec
 * getters. The values come from the six-argument constructor or are written straight into the
 * public fields.
 */
package app.video.compose

import android.util.Pair
import effect.ShadowSpec

class ShadowParams : ShadowSpec {

    @JvmField
    var radius = 0f
    @JvmField
    var alpha = 0f
    @JvmField
    var scale: Pair<Float, Float>? = null
    @JvmField
    var anchor: Pair<Float, Float>? = null

    constructor(radius: Float, ax: Float, ay: Float, sx: Float, sy: Float, alpha: Float) {
        this.radius = radius
        this.alpha = alpha
        anchor = Pair.create(ax, ay)
        scale = Pair.create(sx, sy)
    }

    constructor() {}
    override fun getRadius(): Float {
        return radius
    }

    /**
     * Throws NullPointerException while scale is null, for example after the empty constructor if
     * the field was never set; getAnchor behaves the same way for anchor.
     */
    override fun getScale(): Pair<Float, Float> {
        return scale!!
    }

    override fun getAlpha(): Float {
        return alpha
    }

    override fun getDefault(): Pair<*, *>? {
        return ShadowSpec.DEFAULT
    }

    override fun getAnchor(): Pair<Float, Float> {
        return anchor!!
    }
}
