package com.torrivex.app.ui.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Root of the player layout: stacks the ambient background, the video, the clip overlay and the controls. */
class StretchAwarePlayerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
