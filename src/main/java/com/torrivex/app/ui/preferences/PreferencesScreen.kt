/*
 * Builds the top-level settings list and decides where a chosen destination opens. Content
 * assembles the sections and their destinations on every recomposition, from string resources and
 * the secure-folder visibility flag. SettingsPane renders them as one flat scrolling list under a
 * top bar with back and search actions. On phones a tap pushes the destination onto the app back
 * stack. On large screens the list sits beside a detail pane that runs its own back stack. That
 * stack is supplied to the pane through LocalBackStack, so navigation inside the pane stays in the
 * pane.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons as MaterialIcons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import com.torrivex.app.preferences.preference.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.rememberNavBackStack
import com.torrivex.app.R
import com.torrivex.app.preferences.SecureFolderPreferences
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.controls.components.rememberTvInitialFocusRequester
import com.torrivex.app.ui.player.controls.components.tvFocusGroup
import com.torrivex.app.ui.securefolder.SecureFolderGateScreen
import com.torrivex.app.ui.theme.LocalEmphasizedTypography
import com.torrivex.app.ui.utils.LocalBackStack
import kotlinx.serialization.Serializable
import org.koin.compose.currentKoinScope

/**
 * Declared as an object, so every reference to this screen and to the other destination objects is
 * one instance. The equality checks used for selection and highlighting depend on this.
 */
@Serializable
object PreferencesScreen : Screen {
    /**
     * Chooses the layout from the device's smallest width and wires the tap handler for that
     * layout. In the two-pane layout it also owns the right-pane back stack.
     */
    @Composable
    override fun Content() {
        // This is the app-level stack. Content uses it only in the single-pane branch.
        val backStack = LocalBackStack.current
        val colorScheme = MaterialTheme.colorScheme

        // Resolves SecureFolderPreferences from the Koin scope active at this point in the
        // composition.
        val scope = currentKoinScope()
        // Keyed on the scope, so the lookup runs once per scope rather than on every
        // recomposition.
        val secureFolderPreferences = remember(scope) { scope.get<SecureFolderPreferences>() }
        // Reading the flag as state means any change recomposes this screen and rebuilds the
        // section list, adding or removing the secure folder entry on the spot.
        val isEntryPointHidden by secureFolderPreferences.isEntryPointHidden.collectAsState()

        // List order is display order, and every section header uses onSurfaceVariant. The storage
        // section uses listOfNotNull, so when the entry point is hidden the null branch is dropped
        // and that section shows two rows instead of three. The player and advanced subtitles join
        // four labels with ", ", so labels A, B, C and D read "A, B, C, D".
        val sections = listOf(
            SettingsSection(
                color = colorScheme.onSurfaceVariant,
                title = stringResource(R.string.pref_section_appearance),
                settings = listOf(
                    SettingsDestination(
                        title = stringResource(R.string.pref_appearance_title),
                        subtitle = stringResource(R.string.pref_appearance_summary),
                        icon = Icons.Shared.Palette,
                        screen = AppearancePreferencesScreen,
                    ),
                ),
            ),
            SettingsSection(
                color = colorScheme.onSurfaceVariant,
                title = stringResource(R.string.pref_section_playback),
                settings = listOf(
                    SettingsDestination(
                        title = stringResource(R.string.pref_player),
                        subtitle = listOf(
                            stringResource(R.string.pref_section_general),
                            stringResource(R.string.pref_player_seeking_title),
                            stringResource(R.string.pref_section_display_controls),
                            stringResource(R.string.pref_screenshots_section),
                        ).joinToString(", "),
                        icon = Icons.Shared.Slideshow,
                        screen = PlayerPreferencesScreen,
                    ),
                    SettingsDestination(
                        title = stringResource(R.string.pref_decoder),
                        subtitle = stringResource(R.string.pref_decoder_summary),
                        icon = Icons.Shared.DeveloperBoard,
                        screen = DecoderPreferencesScreen,
                    ),
                    SettingsDestination(
                        title = stringResource(R.string.pref_audio),
                        subtitle = stringResource(R.string.pref_audio_summary),
                        icon = Icons.Shared.Audiotrack,
                        screen = AudioPreferencesScreen,
                    ),
                    SettingsDestination(
                        title = stringResource(R.string.pref_subtitles),
                        subtitle = stringResource(R.string.pref_subtitles_summary),
                        icon = Icons.Shared.Subtitles,
                        screen = SubtitlesPreferencesScreen,
                    ),
                ),
            ),
            SettingsSection(
                color = colorScheme.onSurfaceVariant,
                title = stringResource(R.string.pref_section_gestures_controls),
                settings = listOf(
                    SettingsDestination(
                        title = stringResource(R.string.pref_gesture),
                        subtitle = stringResource(R.string.pref_gesture_summary),
                        icon = Icons.Shared.Gesture,
                        screen = GesturePreferencesScreen,
                    ),
                    SettingsDestination(
                        title = stringResource(R.string.pref_layout_title),
                        subtitle = stringResource(R.string.pref_layout_summary),
                        icon = Icons.Shared.GridView,
                        screen = PlayerControlsPreferencesScreen,
                    ),
                ),
            ),
            SettingsSection(
                color = colorScheme.onSurfaceVariant,
                title = stringResource(R.string.pref_section_storage),
                settings = listOfNotNull(
                    SettingsDestination(
                        title = stringResource(R.string.pref_folders_title),
                        subtitle = stringResource(R.string.pref_folders_summary),
                        icon = Icons.Shared.Folder,
                        screen = FoldersPreferencesScreen,
                    ),
                    SettingsDestination(
                        title = stringResource(R.string.pref_library_insights_title),
                        subtitle = stringResource(R.string.pref_library_insights_summary),
                        icon = Icons.Shared.Info,
                        screen = LibraryInsightsScreen,
                    ),
                    if (!isEntryPointHidden) SettingsDestination(
                        title = stringResource(R.string.secure_folder_title),
                        subtitle = stringResource(R.string.secure_folder_summary),
                        icon = Icons.Shared.Lock,
                        screen = SecureFolderGateScreen,
                    ) else null,
                ),
            ),
            SettingsSection(
                color = colorScheme.onSurfaceVariant,
                title = stringResource(R.string.pref_section_media_servers),
                settings = listOf(
                    SettingsDestination(
                        title = stringResource(R.string.pref_media_servers_title),
                        subtitle = stringResource(R.string.pref_media_servers_summary),
                        icon = Icons.Shared.BringYourOwnIp,
                        screen = MediaServersPreferencesScreen,
                    ),
                ),
            ),
            SettingsSection(
                color = colorScheme.onSurfaceVariant,
                title = stringResource(R.string.pref_section_ai),
                settings = listOf(
                    SettingsDestination(
                        title = stringResource(R.string.pref_section_ai_title),
                        subtitle = stringResource(R.string.pref_section_ai_summary),
                        icon = Icons.Shared.AutoAwesome,
                        screen = AiIntegrationScreen,
                    ),
                ),
            ),
            SettingsSection(
                color = colorScheme.onSurfaceVariant,
                title = stringResource(R.string.pref_section_advanced),
                settings = listOf(
                    SettingsDestination(
                        title = stringResource(R.string.pref_advanced),
                        subtitle = listOf(
                            stringResource(R.string.pref_section_app_language),
                            stringResource(R.string.pref_section_backup_restore),
                            stringResource(R.string.pref_section_mpv_config),
                            stringResource(R.string.ui_network),
                        ).joinToString(", "),
                        icon = Icons.Shared.Code,
                        screen = AdvancedPreferencesScreen,
                    ),
                    SettingsDestination(
                        title = stringResource(R.string.pref_codecs_title),
                        subtitle = stringResource(R.string.pref_codecs_summary),
                        icon = Icons.Shared.Memory,
                        screen = CodecCapabilitiesScreen,
                    ),
                ),
            ),
            SettingsSection(
                color = colorScheme.onSurfaceVariant,
                title = stringResource(R.string.pref_section_about),
                settings = listOf(
                    SettingsDestination(
                        title = stringResource(R.string.pref_about_title),
                        subtitle = stringResource(R.string.pref_about_summary),
                        icon = Icons.Shared.Info,
                        screen = AboutScreen,
                    ),
                ),
            ),
        )

        val configuration = LocalConfiguration.current
        // Large screens show the list and the selected screen side by side
        val isTablet = configuration.smallestScreenWidthDp >= 600

        // smallestScreenWidthDp does not change when the device rotates. A device therefore picks
        // the same layout in portrait and landscape.
        if (isTablet) {
            // This stack is separate from the app stack and is created only in the two-pane
            // branch. It is remembered across recompositions, so the selection and any open
            // sub-screen persist while this screen stays composed.
            val tabletBackStack = rememberNavBackStack(AppearancePreferencesScreen)
            // Selection clears the tablet stack before adding, so the first entry is the selected
            // screen and any later entries are sub-screens it pushed. The last entry is shown in
            // the right pane. It starts on AppearancePreferencesScreen, which is also shown if
            // the stack is emptied. The cast is needed because the stack is typed by its
            // navigation key, not by Screen.
            val selectedScreen = (tabletBackStack.firstOrNull() ?: AppearancePreferencesScreen) as Screen
            // When the selected screen has pushed a sub-screen, the stack might be
            // [PlayerPreferencesScreen, X]. In that case the list still highlights
            // PlayerPreferencesScreen while the pane shows X. With a single entry, first and last
            // are the same screen.
            val currentScreen = (tabletBackStack.lastOrNull() ?: selectedScreen) as Screen

            // The list takes 40 percent of the width and the detail pane 60 percent. The divider
            // between them has no weight, so it takes only its own 1dp.
            Row(modifier = Modifier.fillMaxSize()) {
                Box(modifier = Modifier.weight(0.4f).tvFocusGroup()) {
                    // The first stack entry is passed rather than the shown one. This keeps the
                    // list highlight on the chosen destination while its sub-screens are open.
                    SettingsPane(sections, selectedScreen) { screen ->
                        if (screen != currentScreen) {
                            // Clearing first drops the previous selection and its sub-screens,
                            // so the new screen becomes the first entry. Picking the screen
                            // already shown is skipped, so the stack is not touched.
                            tabletBackStack.clear()
                            // After the clear, this leaves exactly one entry, so selectedScreen
                            // and currentScreen both become the tapped screen.
                            tabletBackStack.add(screen)
                        }
                    }
                }
                // Fills the row's height and is drawn at half the alpha of outlineVariant, so it
                // reads as a faint separator.
                VerticalDivider(
                    modifier = Modifier.fillMaxHeight(),
                    thickness = 1.dp,
                    color = colorScheme.outlineVariant.copy(alpha = 0.5f),
                )
                // The detail pane has its own focus group, separate from the list's.
                Box(modifier = Modifier.weight(0.6f).tvFocusGroup()) {
                    // Everything composed inside the pane reads the tablet stack from
                    // LocalBackStack. A sub-screen that pushes adds to this stack, and one that
                    // pops removes from it, leaving the app stack untouched. If popping empties
                    // the stack, the fallbacks above show AppearancePreferencesScreen.
                    CompositionLocalProvider(LocalBackStack provides tabletBackStack) {
                        // The pane calls the screen's Content directly instead of going through
                        // the app's navigation display. Only the last entry is composed, and
                        // earlier entries are not kept in composition.
                        currentScreen.Content()
                    }
                }
            }
        } else {
            // With null as the selection, no row is highlighted, because every destination screen
            // is non-null. Each tap pushes the destination full-screen onto the app stack.
            SettingsPane(sections, null) { screen ->
                backStack.add(screen)
            }
        }
    }

    /**
     * The opt-in covers TopAppBar, which Material 3 marks experimental.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SettingsPane(
        sections: List<SettingsSection>,
        selectedScreen: Screen?,
        onScreenSelected: (Screen) -> Unit,
    ) {
        // This LocalBackStack read happens where SettingsPane is called, which is outside the
        // tablet provider in both layouts. The back and search buttons therefore always act on the
        // app stack, even in the two-pane layout.
        val backStack = LocalBackStack.current
        val colorScheme = MaterialTheme.colorScheme
        val emphasized = LocalEmphasizedTypography.current
        // Only the first row of the first section attaches this requester, which gives the list
        // its initial focus target on TV.
        val focusRequester = rememberTvInitialFocusRequester()

        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            text = stringResource(R.string.pref_preferences),
                            style = emphasized.titleLarge,
                            color = colorScheme.onSurface,
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = { backStack.removeLastOrNull() }) {
                            // The icon has no content description, so accessibility services get
                            // no label from it.
                            Icon(MaterialIcons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {
                        IconButton(onClick = { backStack.add(SettingsSearchScreen) }) {
                            // Search is pushed onto the app stack. On large screens it replaces
                            // the whole two-pane view rather than opening inside the pane.
                            Icon(MaterialIcons.Filled.Search, contentDescription = stringResource(R.string.settings_search_title))
                        }
                    },
                )
            },
        ) { paddingValues ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
            ) {
                // Each section adds one header item followed by one item per destination. The
                // LazyColumn therefore holds a single flat sequence rather than nested groups.
                sections.forEachIndexed { sectionIndex, section ->
                    item {
                        // The header row is not clickable and does not take the initial focus.
                        Text(
                            text = section.title,
                            color = section.color,
                            style = MaterialTheme.typography.labelLarge,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        )
                    }
                    // The index restarts at 0 for each section. Index 0 alone would match the
                    // first row of every section, so the focus check also tests sectionIndex.
                    itemsIndexed(section.settings) { index, destination ->
                        // The first entry receives the initial focus on TV
                        val itemModifier = if (sectionIndex == 0 && index == 0) {
                            Modifier.focusRequester(focusRequester)
                        } else {
                            Modifier
                        }
                        // The click handler is chained after the optional focusRequester. The
                        // first row is both the initial focus target and clickable like any other
                        // row.
                        ListItem(
                            headlineContent = { Text(destination.title) },
                            supportingContent = { Text(destination.subtitle) },
                            colors = if (destination.screen == selectedScreen) {
                                // A row is highlighted when its screen equals selectedScreen. With
                                // the selection being the first stack entry, this is the
                                // destination last tapped in the list, or
                                // AppearancePreferencesScreen initially.
                                ListItemDefaults.colors(containerColor = MaterialTheme.colorScheme.secondaryContainer)
                            } else {
                                // Default colors apply to every row in the single-pane layout,
                                // since its selection is null.
                                ListItemDefaults.colors()
                            },
                            modifier = itemModifier.clickable { onScreenSelected(destination.screen) },
                        )
                    }
                }
            }
        }
    }
}
