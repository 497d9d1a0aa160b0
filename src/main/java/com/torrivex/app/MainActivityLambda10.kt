package com.torrivex.app

import androidx.compose.runtime.invokeComposable
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Shared composable lambda; [lambdaId] selects the body. Id 0 is the renderer notice's confirm
 * button: it runs the dismiss action (first) of [MainActivity] (second).
 */
class MainActivityLambda10(
    private val lambdaId: Int,
    private val first: Any?,
    private val second: Any?,
) : Function2<Any?, Any?, Any?> {
    private val content: @Composable () -> Unit = {
        when (lambdaId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val dismiss = first as () -> Unit
                TextButton(onClick = dismiss) { Text((second as MainActivity).getString(android.R.string.ok)) }
            }
        }
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        invokeComposable(composer as Composer, changed as Int, content)
        return Unit
    }
}
