package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable

/** R8's name of an aspect ratio chip's click: [AspectRatioSelectAction]. */
typealias AspectRatioClickLambda = AspectRatioSelectAction

/** An aspect ratio chip's label, [AspectRatioLabel], as the composable lambda R8 merged it into. */
class AspectRatioLabelLambda(private val ratio: AspectRatio, private val classId: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = invokeComposable(composer, changed, @Composable { AspectRatioLabel(ratio)() })
}

/** An aspect ratio chip's trailing delete icon, [AspectRatioDeleteItem], as a composable lambda. */
class AspectRatioTrailingLambda(private val onDelete: (AspectRatio) -> Unit, private val ratio: AspectRatio, private val classId: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = invokeComposable(composer, changed, @Composable { AspectRatioDeleteItem(onDelete, ratio)() })
}
