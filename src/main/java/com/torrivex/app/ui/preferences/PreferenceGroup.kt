package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.ui.utils.popSafely
import me.zhanghai.compose.preference.Preference
import me.zhanghai.compose.preference.ProvidePreferenceLocals

/** The rows of a [PreferenceGroup], in the order [Item] adds them. */
class PreferenceGroupScope {
    internal val items = mutableListOf<@Composable () -> Unit>()

    fun Item(content: @Composable () -> Unit) {
        items += content
    }
}

/**
 * A titled card of preference rows, separated by dividers. The heading falls back to the
 * registered title of [sectionKey]; a settings search naming the section scrolls to it.
 */
@Composable
fun PreferenceGroup(
    heading: String,
    sectionKey: String,
    sectionMetadata: Map<String, String>,
    modifier: Modifier = Modifier,
    content: PreferenceGroupScope.() -> Unit,
) {
    val items = PreferenceGroupScope().apply(content).items
    Column(modifier.then(SettingsSearchPresentationModifier.searchTitle(sectionKey))) {
        PreferenceSectionHeader(heading.ifBlank { sectionMetadata[sectionKey].orEmpty() })
        PreferenceCard {
            ProvidePreferenceLocals {
                items.forEachIndexed { index, item ->
                    if (index > 0) PreferenceDivider()
                    item()
                }
            }
        }
    }
}

/** A plain preference row (inside a [PreferenceGroup], which provides the preference theme): title, optional summary and icon, clickable when [onClick] is set. */
@Composable
fun BasicPreference(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    summary: (@Composable () -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    Preference(title = title, modifier = modifier, enabled = enabled, icon = icon, summary = summary, onClick = onClick)
}

/** The top bar of a settings screen: [title] and a back arrow calling [onBackClick]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreferenceTopAppBar(title: String, onBackClick: () -> Unit, titleModifier: Modifier = Modifier) {
    TopAppBar(
        title = { Text(title, titleModifier) },
        navigationIcon = {
            IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        },
    )
}

/** [PreferenceTopAppBar] whose back arrow pops [backStack], never emptying it. */
@Composable
fun TopAppBarForScreen(title: String, backStack: NavBackStack<NavKey>) {
    PreferenceTopAppBar(title = title, onBackClick = { backStack.popSafely() })
}
