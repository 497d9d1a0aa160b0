package com.torrivex.app.ui.browser.cards

import android.text.format.Formatter
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.network.NetworkFile

/**
 * The detail chips of a network video card (LuaScriptsScreenLambda3's card, [classId] 0 compact,
 * 1 wide): the file's size, then what each of the two states holds (nothing while it is null or
 * blank).
 */
@Suppress("ClassName")
class `NetworkVideoCardKt$$ExternalSyntheticLambda2`(
    private val file: NetworkFile,
    private val fileState: State<*>,
    private val extraState: State<*>,
    @Suppress("unused") private val classId: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /** Runs as a FlowRow's content: [scope] is the row, then the item's composer and flags. */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) =
        invokeComposable(composer as Composer, changed as Int, @Composable { Chips() })

    @Composable
    private fun Chips() {
        val context = LocalContext.current
        val chips = listOfNotNull(
            file.size.takeIf { it > 0 }?.let { Formatter.formatShortFileSize(context, it) },
            fileState.value?.toString()?.takeIf { it.isNotBlank() },
            extraState.value?.toString()?.takeIf { it.isNotBlank() },
        )
        for (chip in chips) {
            Surface(shape = MaterialTheme.shapes.small, color = MaterialTheme.colorScheme.surfaceContainerHighest) {
                Text(chip, Modifier.padding(horizontal = 6.dp, vertical = 2.dp), style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
