package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A custom button slot card's click: hands the slot [index] to [onClick] ([classId] names the list). */
class CustomButtonClickLambda(private val onClick: (Int) -> Unit, private val index: Int, private val classId: Int) : () -> Unit {
    override fun invoke() = onClick(index)
}

/**
 * A custom button slot card's body: the slot's [label] (L1-L4, R1-R4) in its [accentColor], the button's title and
 * pill text, a spinner while the slot is [isRecording] and a check once it [isPaired].
 */
class CustomButtonContentLambda(
    private val isRecording: Boolean,
    private val onClick: (Int) -> Unit,
    private val index: Int,
    private val accentColor: Color,
    private val label: String,
    private val button: CustomButton,
    private val isPaired: Boolean,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = invokeComposable(composer, changed, @Composable {
        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(label, color = accentColor, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                Text(button.title, style = MaterialTheme.typography.bodyLarge)
                Text(button.label, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            if (isRecording) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
            else if (isPaired) Icon(Icons.Filled.Check, contentDescription = null, tint = accentColor)
        }
    })
}
