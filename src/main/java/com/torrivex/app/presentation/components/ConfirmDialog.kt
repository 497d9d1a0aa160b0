/*
 * Defines a confirm/cancel AlertDialog. It also defines an object whose static functions let
 * callers holding a raw composer, changed flags and a default bitmask reach ConfirmDialog and the
 * whole-number SliderItem. Those functions map each set default bit to the parameter's default
 * value, then run the real composable in the given composer.
 */
package com.torrivex.app.presentation.components

import androidx.compose.runtime.invokeComposable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R

/** A yes/no dialog: [summary] above optional extra [content]; confirming runs [onConfirm] then nothing else. */
@Composable
fun ConfirmDialog(
    title: String,
    summary: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null,
) {
    // Neither button closes the dialog itself. The caller must drop it from composition in
    // onConfirm and onDismiss; tapping outside or pressing back calls onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(summary)
                content?.invoke()
            }
        },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.generic_ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.generic_cancel)) } },
    )
}

/** Compiled-form host of [ConfirmDialog] (default bits 4 and 5: modifier and content left out). */
object SliderItemKt {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ConfirmDialog(
        title: String, summary: String, onConfirm: Function0<*>, onDismiss: Function0<*>, modifier: Modifier?,
        content: Function2<*, *, *>?, composer: Composer, changed: Int, default: Int,
    ) {
        // Bit 16 of default means modifier was left out, and bit 32 that content was. Either bit,
        // or a null value, falls back to the default, so default = 48 shows a dialog with only
        // title and summary.
        val body = content as ((Composer, Int) -> Unit)?
        val dialog: @Composable () -> Unit = {
            com.torrivex.app.presentation.components.ConfirmDialog(
                title, summary, { onConfirm() }, { onDismiss() },
                if (default and 16 != 0 || modifier == null) Modifier else modifier,
                if (default and 32 != 0 || body == null) null else ({ (body as @Composable () -> Unit)() }),
            )
        }
        invokeComposable(composer, changed, dialog)
    }
    /** Compiled-form host of the whole-number [SliderItem] (default bits 5, 6 and 8: modifier, min and icon left out). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun SliderItem(
        title: String, value: Int, valueText: String, onChange: Function1<*, *>, max: Int, modifier: Modifier?, min: Int,
        enabled: Boolean, icon: Function2<*, *, *>?, composer: Composer, changed: Int, default: Int,
    ) = invokeComposable(composer, changed, @Composable {
        // onChange's result is ignored. min becomes 0 when bit 64 is set, icon becomes an empty
        // lambda when bit 256 is set or no icon is given, and a null modifier becomes Modifier
        // whatever the bits say.
        com.torrivex.app.presentation.components.SliderItem(
            title, value, valueText, { (onChange as (Int) -> Any?)(it) }, max, modifier ?: Modifier, if (default and 64 != 0) 0 else min, enabled,
            if (default and 256 != 0 || icon == null) ({}) else ({ androidx.compose.runtime.invokeComposable(androidx.compose.runtime.currentComposer, 0, icon) }),
        )
    })
}
