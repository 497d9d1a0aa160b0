// The card layout's composables in compiled form, for merged callers that pass their composer and
// flags (a separate file facade, so their JVM signatures do not clash with the composables').
@file:JvmName("PreferenceCardsCompiled")

package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/** PreferenceCard in compiled form, for merged callers that pass their composer and flags. */
@Suppress("UNCHECKED_CAST")
fun PreferenceCard(modifier: Modifier?, content: Function3<*, *, *, *>, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) {
    val body: @Composable () -> Unit = {
        PreferenceCard(modifier ?: Modifier) {
            // A ComposableLambda is called through its own interface: a cast to a function type checks its arity, which reads as 2.
            if (content is ComposableLambda) content.invoke(this, currentComposer, 0)
            else (content as Function3<ColumnScope, androidx.compose.runtime.Composer, Int, Any?>)(this, currentComposer, 0)
        }
    }
    invokeComposable(composer, 0, body)
}

fun PreferenceDivider(modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int) {
    val body: @Composable () -> Unit = { PreferenceDivider(modifier ?: Modifier) }
    invokeComposable(composer, 0, body)
}

fun PreferenceSectionHeader(title: String, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) {
    val body: @Composable () -> Unit = { PreferenceSectionHeader(title, modifier ?: Modifier) }
    invokeComposable(composer, 0, body)
}

fun HorizontalDividerWithLabel(text: String, composer: androidx.compose.runtime.Composer, changed: Int) {
    val body: @Composable () -> Unit = { HorizontalDividerWithLabel(text) }
    invokeComposable(composer, 0, body)
}
