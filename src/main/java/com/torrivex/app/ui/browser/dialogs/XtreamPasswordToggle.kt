package com.torrivex.app.ui.browser.dialogs

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.invokeComposable
import com.torrivex.app.ui.icons.Icons

/*
 * The Xtream dialog's password field trailing icon, which AddXtreamPlaylistDialogBody names by R8's
 * merged class PlayLinkSheetKt$$ExternalSyntheticLambda6 (id 1).
 */

/** Shows or hides the typed password; it cannot be pressed while the import runs. */
class XtreamPasswordToggle(
    private val passwordVisible: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val classId: Int,
) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        IconButton(onClick = { passwordVisible.value = !passwordVisible.value }, enabled = !isLoading.value) {
            Icon((if (passwordVisible.value) Icons.Shared.VisibilityOff else Icons.Shared.Visibility).imageVector, null)
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        if (classId != 1) throw IllegalArgumentException("no lambda $classId")
        invokeComposable(composer, changed, content)
    }
}
