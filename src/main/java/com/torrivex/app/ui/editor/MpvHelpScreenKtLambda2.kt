package com.torrivex.app.ui.editor

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A chip's label as a composable slot ([classId] 24, the one a file names: the media info hero
 * card's chip, MediaInfoActivityLambda46): [text] in small bold type, padded inside the chip.
 */
class MpvHelpScreenKtLambda2(private val text: String, private val classId: Int) : Function2<Composer, Int, Unit> {
    private val content: @Composable () -> Unit = {
        Text(text, Modifier.padding(horizontal = 10.dp, vertical = 4.dp), style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.Bold)
    }

    override fun invoke(composer: Composer, changed: Int) = invokeComposable(composer, changed, content)
}
