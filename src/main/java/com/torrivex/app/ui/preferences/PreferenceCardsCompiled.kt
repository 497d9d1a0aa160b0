// The card layout's composables in compiled form, for merged callers that pass their composer and
// flags (a separate file facade, so their JVM signatures do not clash with the composables').
@file:JvmName("PreferenceCardsCompiled")

package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private val preferenceCardBody: @Composable (Modifier, @Composable ColumnScope.() -> Unit) -> Unit =
    { modifier, content -> PreferenceCard(modifier, content) }
private val preferenceDividerBody: @Composable (Modifier) -> Unit = { modifier -> PreferenceDivider(modifier) }
private val preferenceSectionHeaderBody: @Composable (String, Modifier) -> Unit = { title, modifier -> PreferenceSectionHeader(title, modifier) }

/** PreferenceCard in compiled form, for merged callers that pass their composer and flags. */
@Suppress("UNCHECKED_CAST")
fun PreferenceCard(modifier: Modifier?, content: Function3<*, *, *, *>, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) {
    (preferenceCardBody as Function4<Modifier, Any, androidx.compose.runtime.Composer, Int, Unit>)(modifier ?: Modifier, content, composer, changed)
}

@Suppress("UNCHECKED_CAST")
fun PreferenceDivider(modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int) {
    (preferenceDividerBody as Function3<Modifier, androidx.compose.runtime.Composer, Int, Unit>)(modifier ?: Modifier, composer, changed)
}

@Suppress("UNCHECKED_CAST")
fun PreferenceSectionHeader(title: String, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) {
    (preferenceSectionHeaderBody as Function4<String, Modifier, androidx.compose.runtime.Composer, Int, Unit>)(title, modifier ?: Modifier, composer, changed)
}
