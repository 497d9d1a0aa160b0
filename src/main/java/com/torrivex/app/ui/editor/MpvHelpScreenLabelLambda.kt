package com.torrivex.app.ui.editor

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R

/**
 * Merged composable lambda; id 4 is the rename dialog's AI button label (RenameDialogContentLambda
 * kind 0): a small spinner while the request in [loadingState] runs, else "AI rename".
 */
class MpvHelpScreenLabelLambda(private val loadingState: MutableState<Any?>, private val classId: Int) : Function2<Composer, Int, Unit> {
    private val content: @Composable () -> Unit = {
        when (classId) {
            4 -> if (loadingState.value as Boolean) {
                CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
            } else {
                Text(stringResource(R.string.ui_ai_rename))
            }
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }

    override fun invoke(composer: Composer, changed: Int) = invokeComposable(composer, changed, content)
}
