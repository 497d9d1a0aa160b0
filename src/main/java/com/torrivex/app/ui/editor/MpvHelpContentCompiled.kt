// The mpv help composables in compiled form, for merged callers that pass their composer and flags
// (a separate file facade, so their JVM signatures do not clash with the composables').
@file:JvmName("MpvHelpContentCompiled")

package com.torrivex.app.ui.editor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

private val kindBadgeBody: @Composable (HelpEntryKind) -> Unit = { kind -> KindBadge(kind) }

/** KindBadge in compiled form. */
@Suppress("UNCHECKED_CAST")
fun KindBadge(kind: HelpEntryKind, composer: Composer, changed: Int) {
    (kindBadgeBody as Function3<HelpEntryKind, Composer, Int, Unit>)(kind, composer, changed)
}
