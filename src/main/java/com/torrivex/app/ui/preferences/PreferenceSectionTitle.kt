package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** The title above a settings group: the same header as [PreferenceSectionHeader]. */
@Composable
fun PreferenceSectionTitle(title: String) = PreferenceSectionHeader(title)

/** The full-width card holding one settings group: the same card as [PreferenceCard]. */
@Composable
fun PreferenceContainerFull(content: @Composable ColumnScope.() -> Unit) = PreferenceCard(content = content)
