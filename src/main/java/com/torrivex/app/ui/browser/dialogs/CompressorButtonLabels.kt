package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R

/** The cancel label of the compressor's warning card. */
val cancelButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.generic_cancel)) }

/** The confirm label of the compressor's warning card, in the compiled (row scope, composer, changed) form. */
class ConfirmButtonLabel(@Suppress("unused") private val classId: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        val body: @Composable () -> Unit = { Text(stringResource(android.R.string.ok)) }
        invokeComposable(composer as Composer, 1, body)
    }
}
