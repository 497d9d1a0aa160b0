package com.torrivex.app.ui.theme

/** Spring parameters shared by the app's animations. */
class SpringTokens(val dampingRatio: Float, val stiffness: Float)

object AppMotion {
    /** Springs for movement and size. */
    object Spatial {
        val Expressive = SpringTokens(dampingRatio = 0.8f, stiffness = 380f)
        val ExpressiveDp = SpringTokens(dampingRatio = 0.8f, stiffness = 380f)
        val Standard = SpringTokens(dampingRatio = 0.9f, stiffness = 700f)
        val Snappy = SpringTokens(dampingRatio = 0.9f, stiffness = 1400f)
    }

    /** Springs for colour and opacity, which must not overshoot. */
    object Effect {
        val Alpha = SpringTokens(dampingRatio = 1f, stiffness = 1600f)
    }
}
