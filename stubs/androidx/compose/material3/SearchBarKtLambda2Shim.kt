// R8's merged lambda class named in a library package (no jar holds it), with the id the code uses.
package androidx.compose.material3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R

/**
 * Composable row bodies taking two values; [classId] selects the body. Id 10 is the action row of the yt-dlp install prompt's top bar (YtdlpInstallPromptDialogKt$$ExternalSyntheticLambda1
 * id 1): cancel ([first]), then install ([second]), as the prompt's own buttons.
 */
class `SearchBarKt$$ExternalSyntheticLambda2`(private val classId: Int, private val first: Any?, private val second: Any?) :
    (RowScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = invokeComposable(composer, changed, @Composable {
        TextButton(onClick = first as () -> Unit) { Text(stringResource(R.string.generic_cancel)) }
        TextButton(onClick = second as () -> Unit) { Text(stringResource(R.string.generic_install)) }
    })
}
