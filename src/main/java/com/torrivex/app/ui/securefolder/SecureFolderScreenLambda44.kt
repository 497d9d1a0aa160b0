package com.torrivex.app.ui.securefolder

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.invokeComposable

/** A row's summary text, as the composable lambda its caller remembers: [classId] 7 shows the String held by [state] (the screenshot file name template). */
class SecureFolderScreenLambda44(
    private val state: State<*>,
    private val classId: Int,
) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        when (classId) {
            7 -> Text(state.value as String)
        }
    }

    override fun invoke(composer: Composer, changed: Int) = invokeComposable(composer, changed, content)
}
