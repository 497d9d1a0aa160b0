package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import com.torrivex.app.R
import com.torrivex.app.presentation.Screen
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Keys of the searchable sections of the settings screens: "<Screen>.<section>". */
object SettingsSearchRegistry {
    fun buildSectionKey(screen: Screen, section: String): String = "${screen::class.java.simpleName}.$section"
}

/** The headings of the registered settings sections, by section key. */
object PreferenceSearchRegistry {
    private val sections = listOf(
        Triple(AboutScreen, "app_updates", R.string.preference_category_app_updates),
        Triple(AboutScreen, "app_information", R.string.preference_category_app_information),
        Triple(AboutScreen, "authors", R.string.preference_category_authors),
    )

    fun getSectionMetadata(context: Context): Map<String, String> =
        sections.associate { (screen, section, title) -> SettingsSearchRegistry.buildSectionKey(screen, section) to context.getString(title) }
}

/** Modifiers that scroll to and highlight the title, section or row a settings search opened. */
object SettingsSearchPresentationModifier {
    fun searchTitle(key: String): Modifier = searchHighlight(key)

    @Suppress("UNUSED_PARAMETER")
    fun searchRow(contextRoot: String, relativeKey: String, titleRes: Int, summaryRes: Int? = null): Modifier =
        settingsSearchTarget(titleRes)
}

/** Brings the element into view and tints it while the settings-search target's key is [key]; the target clears after a few seconds. */
@Suppress("UNCHECKED_CAST")
private fun searchHighlight(key: String): Modifier = Modifier.composed {
    val target by (SettingsSearchNavigation.target as StateFlow<SettingsSearchTarget?>).collectAsState()
    val requester = remember { BringIntoViewRequester() }
    val current = target
    val matches = current?.key == key
    LaunchedEffect(matches, current) {
        if (!matches) return@LaunchedEffect
        delay(300)
        requester.bringIntoView()
        delay(3200)
        (SettingsSearchNavigation._target as MutableStateFlow<SettingsSearchTarget?>).compareAndSet(current, null)
    }
    val highlight by animateColorAsState(if (matches) MaterialTheme.colorScheme.primary.copy(alpha = 0.12f) else Color.Transparent)
    Modifier.bringIntoViewRequester(requester).background(highlight)
}

/**
 * The settings-search target when it lies on [screen] (null otherwise). The marked rows bring
 * themselves into view inside the scrolled column, so the scroll states need no index.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
fun rememberSettingsSearchHighlight(
    screen: Screen,
    scrollState: ScrollState? = null,
    lazyListState: ScrollState? = null,
    highlightColor: Color = Color.Unspecified,
): SettingsSearchTarget? {
    val target by (SettingsSearchNavigation.target as StateFlow<SettingsSearchTarget?>).collectAsState()
    return target?.takeIf { it.screen == screen }
}
