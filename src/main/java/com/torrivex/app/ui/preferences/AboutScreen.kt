/*
 * Builds the About settings screen as a serializable Screen object. It shows a scrolling Scaffold
 * with an animated header card, then an app-updates group, an app-information group and an authors
 * group, and ends with buttons that push the licenses and acknowledgements screens. Update results
 * flow from an UpdateViewModel scoped to the hosting activity into a LaunchedEffect. That effect
 * either records a newer release in LocalPreferences as a pending update or shows a single toast
 * and resets the state to Idle. Every row's search key is built from AboutScreen plus a section
 * name, and a remembered flag opens the What's New dialog drawn after the Scaffold.
 */
package com.torrivex.app.ui.preferences

import androidx.activity.ComponentActivity
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material.icons.filled.Update
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.net.toUri
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torrivex.app.AppSharedLambda
import com.torrivex.app.R
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.update.UpdateViewModel
import com.torrivex.app.ui.update.UpdateViewModel.UpdateState
import com.torrivex.app.ui.utils.LocalBackStack
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.Serializable
import me.zhanghai.compose.preference.SwitchPreference

/**
 * Serializable object with no properties, so its serializer (AboutScreenFactory case 0 builds one)
 * writes no fields, and decoding always yields this same instance.
 */
@Serializable
object AboutScreen : Screen {
    /**
     * Only two values come from outside the composition's own remembered state: the installed
     * version from the package manager and the update state from the shared view model.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val context = LocalContext.current
        val backStack = LocalBackStack.current
        // Queried again on every recomposition of Content, not remembered. Flags 0 asks only for
        // the basic fields such as versionName.
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val rawVersionName = packageInfo.versionName
        // Keeps the text before the first hyphen, so "1.2.3-rc1" becomes "1.2.3" and a name
        // without a hyphen is kept whole. A null versionName becomes "1.0.0". The header card and
        // the Version row both show this trimmed string.
        val cleanVersionName = rawVersionName?.substringBefore('-') ?: "1.0.0"
        val githubRepoUrl = stringResource(R.string.github_repo_url)
        val scrollState = rememberScrollState()
        val primaryColor = MaterialTheme.colorScheme.primary
        // Gets the same scrollState that the Column below scrolls with, so search highlighting and
        // the visible scroll position stay in step.
        rememberSettingsSearchHighlight(screen = AboutScreen, scrollState = scrollState)

        // Set by the What's New row and cleared by both dismiss paths of the dialog at the end of
        // Content.
        var showWhatsNewDialog by remember { mutableStateOf(false) }

        // Scoped to the activity rather than to this screen. The update state and the auto-update
        // flag are therefore shared with any other caller that asks the activity for
        // UpdateViewModel, and they outlive leaving this screen.
        val updateViewModel: UpdateViewModel = viewModel(viewModelStoreOwner = context as ComponentActivity)
        // Falls back to an idle state when the view model exposes no flow
        val updateStateFlow = updateViewModel.updateState ?: MutableStateFlow(UpdateState.Idle)
        // Each new state value recomposes Content and changes the key of the LaunchedEffect below.
        val updateState by updateStateFlow.collectAsState()

        // Keyed on updateState, so the block runs once per distinct state value and is cancelled
        // and restarted when the value changes.
        LaunchedEffect(updateState) {
            // Copied into a local val so the `is` checks below can smart-cast it; a delegated
            // property can't be smart-cast.
            val state = updateState
            if (state is UpdateState.Available) {
                // A release with no version code counts as 0. If an update is already pending, 0
                // replaces it only when the stored code is negative.
                val versionCode = state.release.versionCode ?: 0
                val hasPendingUpdate = LocalPreferences.hasPendingUpdate()
                val updateVersionCode = LocalPreferences.getUpdateVersionCode()
                // Stores the release when nothing is pending or when it is newer than the pending
                // one. For example, a pending 41 and a release 42 overwrite, while 42 seen again
                // leaves preferences untouched, so a re-run of the effect doesn't rewrite them.
                if (!hasPendingUpdate || updateVersionCode < versionCode) {
                    // The stored changelog is the output of formatChangelogBody, not the raw
                    // release body.
                    val changelogText = formatChangelogBody(state.release.body)
                    LocalPreferences.setPendingUpdate(
                        version = state.release.version,
                        versionCode = versionCode,
                        changeLog = changelogText,
                        apkSize = state.release.apkSize,
                        publishTimestamp = state.release.publishTimestamp,
                    )
                    // Written only on the same branch as the pending update, so the check type
                    // changes only when a release is actually stored.
                    LocalPreferences.setUpdateCheckType("notified")
                }
            }
            // A check that found nothing newer says so once (AboutScreenContentLambda 0).
            if (state is UpdateState.NoUpdate) {
                android.widget.Toast.makeText(context, context.getString(R.string.ui_already_using_latest_version), android.widget.Toast.LENGTH_SHORT).show()
                // Writing Idle straight into the view model's _updateState changes this effect's
                // key. The toast is therefore not repeated when the screen recomposes or the
                // effect restarts.
                updateViewModel._updateState.value = UpdateState.Idle
            }
        }

        // The back action pops the last back-stack entry. removeLastOrNull returns null and
        // changes nothing when the stack is empty.
        Scaffold(
            topBar = {
                PreferenceTopAppBar(
                    title = stringResource(R.string.title_about),
                    onBackClick = { backStack.removeLastOrNull() },
                    titleModifier = SettingsSearchPresentationModifier.searchTitle("about.title"),
                )
            },
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(scrollState),
            ) {
                // The header card: app name and version, the libraries and GitHub buttons, and the
                // device details (copied on a tap), over a gradient whose glow runs back and forth.
                val glowProgress = rememberInfiniteTransition().animateFloat(0f, 1f, infiniteRepeatable(tween(5000), RepeatMode.Reverse))
                // Read here, in the Column, so that the card receives its colors as plain
                // arguments.
                val colorScheme = MaterialTheme.colorScheme
                PreferenceCard {
                    // The primary and tertiary container colors are handed over as their packed
                    // bits (Color.value turned into Long). Color(bits.toULong()) rebuilds them
                    // without loss.
                    AboutScreenExternalSyntheticLambda8(
                        glowProgress as InfiniteTransition.TransitionAnimationState<*, *>, colorScheme.primaryContainer.value.toLong(),
                        colorScheme.tertiaryContainer.value.toLong(), context, cleanVersionName, colorScheme, backStack, githubRepoUrl,
                    )(this, currentComposer, 0)
                }
                // Looked up once per context and shared by all three PreferenceGroups below.
                val sectionMetadata = remember(context) { PreferenceSearchRegistry.getSectionMetadata(context) }
                // The group's sectionKey and each row's contextRoot come from the same
                // buildSectionKey call, so a row's search entry always points into its own group.
                // In this group only the last two rows carry a searchRow modifier.
                PreferenceGroup(
                    heading = stringResource(R.string.preference_category_app_updates),
                    sectionKey = SettingsSearchRegistry.buildSectionKey(AboutScreen, "app_updates"),
                    sectionMetadata = sectionMetadata,
                ) {
                    // The check for a newer release at the start; turned on, it checks at once (AppSharedLambda 25).
                    Item {
                        // Read from the view model's flow, unlike the two switches below, which
                        // read LocalPreferences directly.
                        val autoUpdate by updateViewModel.isAutoUpdateEnabled.collectAsState()
                        SwitchPreference(
                            value = autoUpdate,
                            onValueChange = { AppSharedLambda(25, updateViewModel)(it) },
                            title = { Text(stringResource(R.string.pref_auto_update_check)) },
                            summary = { Text(stringResource(R.string.pref_auto_update_check_summary)) },
                            icon = { Icon(Icons.Default.Update, null) },
                        )
                    }
                    Item {
                        // Starts a manual check with argument false. The outcome arrives through
                        // updateState and is handled by the LaunchedEffect above: a pending update
                        // when a release is newer, or a toast when nothing is.
                        @Suppress("UNCHECKED_CAST")
                        Button({ updateViewModel.checkForUpdate(false) }, Modifier.padding(16.dp), content = ComposableSingletonsAboutScreenLambda6(3) as @Composable RowScope.() -> Unit)
                    }
                    Item {
                        // Reads and writes LocalPreferences directly, and registers for search
                        // under app_updates with both its title and summary resources.
                        SwitchPreference(
                            value = LocalPreferences.isAutoDownloadAndInstallEnabled(),
                            onValueChange = { LocalPreferences.setAutoDownloadAndInstallEnabled(it) },
                            title = { Text(stringResource(R.string.pref_auto_download_install)) },
                            summary = { Text(stringResource(R.string.pref_auto_download_install_summary)) },
                            icon = { Icon(Icons.Default.Download, null) },
                            modifier = SettingsSearchPresentationModifier.searchRow(
                                contextRoot = SettingsSearchRegistry.buildSectionKey(AboutScreen, "app_updates"),
                                relativeKey = "app_updates.auto_download_install",
                                titleRes = R.string.pref_auto_download_install,
                                summaryRes = R.string.pref_auto_download_install_summary,
                            ),
                        )
                    }
                    Item {
                        // Built the same way as the row above, for the notify-before-update
                        // preference.
                        SwitchPreference(
                            value = LocalPreferences.isNotifyBeforeUpdateEnabled(),
                            onValueChange = { LocalPreferences.setNotifyBeforeUpdateEnabled(it) },
                            title = { Text(stringResource(R.string.pref_notify_before_update)) },
                            summary = { Text(stringResource(R.string.pref_notify_before_update_summary)) },
                            icon = { Icon(Icons.Default.NotificationsActive, null) },
                            modifier = SettingsSearchPresentationModifier.searchRow(
                                contextRoot = SettingsSearchRegistry.buildSectionKey(AboutScreen, "app_updates"),
                                relativeKey = "app_updates.notify_before_update",
                                titleRes = R.string.pref_notify_before_update,
                                summaryRes = R.string.pref_notify_before_update_summary,
                            ),
                        )
                    }
                }

                // All three rows in this group register search entries with a title resource only
                // and no summary.
                PreferenceGroup(
                    heading = stringResource(R.string.preference_category_app_information),
                    sectionKey = SettingsSearchRegistry.buildSectionKey(AboutScreen, "app_information"),
                    sectionMetadata = sectionMetadata,
                ) {
                    Item {
                        BasicPreference(
                            title = { Text(text = stringResource(R.string.about_version)) },
                            summary = { Text(cleanVersionName) },
                            icon = { Icon(Icons.Default.Info, null) },
                            modifier = SettingsSearchPresentationModifier.searchRow(
                                contextRoot = SettingsSearchRegistry.buildSectionKey(AboutScreen, "app_information"),
                                relativeKey = "app_information.version",
                                titleRes = R.string.about_version,
                            ),
                        )
                    }
                    Item {
                        BasicPreference(
                            title = { Text(text = stringResource(R.string.about_whats_new)) },
                            onClick = { showWhatsNewDialog = true },
                            modifier = SettingsSearchPresentationModifier.searchRow(
                                contextRoot = SettingsSearchRegistry.buildSectionKey(AboutScreen, "app_information"),
                                relativeKey = "app_information.whats_new",
                                titleRes = R.string.about_whats_new,
                            ),
                        )
                    }
                    Item {
                        BasicPreference(
                            title = { Text(stringResource(R.string.about_github)) },
                            onClick = {
                                IntentUtils.openUrl(context, githubRepoUrl.toUri())
                            },
                            modifier = SettingsSearchPresentationModifier.searchRow(
                                contextRoot = SettingsSearchRegistry.buildSectionKey(AboutScreen, "app_information"),
                                relativeKey = "app_information.github",
                                titleRes = R.string.about_github,
                            ),
                        )
                    }
                }

                // Resolved outside the group so that the row title reads a plain string.
                val authorName = stringResource(R.string.search_keywords_identity_about_author_name)
                PreferenceGroup(
                    heading = stringResource(R.string.preference_category_authors),
                    sectionKey = SettingsSearchRegistry.buildSectionKey(AboutScreen, "authors"),
                    sectionMetadata = sectionMetadata,
                ) {
                    Item {
                        BasicPreference(
                            title = { Text(text = authorName) },
                            summary = { Text(text = stringResource(R.string.about_role)) },
                            icon = {
                                UserProfileAvatar(
                                    modifier = Modifier.clip(CircleShape),
                                    imageUrl = AuthorInfo.github.avatarUrl,
                                    authorName = AuthorInfo.name,
                                    size = 48.dp,
                                )
                            },
                            modifier = SettingsSearchPresentationModifier.searchRow(
                                contextRoot = SettingsSearchRegistry.buildSectionKey(AboutScreen, "authors"),
                                relativeKey = "authors.quantum_mpv",
                                titleRes = R.string.search_keywords_identity_about_author_name,
                            ),
                        )
                    }
                }

                // The buttons wrap onto a new line when the width runs out, 8 dp apart. Padding is
                // applied both outside and inside the 24 dp rounded clip.
                FlowRow(
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(24.dp))
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.Center,
                ) {
                    // Its own elevation is 0 dp, so the visible depth comes only from the
                    // primary-tinted shadow modifier. A tap pushes OpenSourceLicenses onto the
                    // back stack.
                    Button(
                        modifier = Modifier
                            .shadow(
                                elevation = 10.dp,
                                shape = ButtonDefaults.shape,
                                spotColor = MaterialTheme.colorScheme.primary,
                                ambientColor = MaterialTheme.colorScheme.primary,
                            ),
                        onClick = {
                            backStack.add(OpenSourceLicenses)
                        },
                        elevation = ButtonDefaults.buttonElevation(0.dp),
                        content = {
                            Text(stringResource(R.string.about_libraries))
                        },
                    )

                    // Styled the same as the licenses button; a tap pushes Acknowledgements.
                    Button(
                        modifier = Modifier
                            .shadow(
                                elevation = 10.dp,
                                shape = ButtonDefaults.shape,
                                spotColor = MaterialTheme.colorScheme.primary,
                                ambientColor = MaterialTheme.colorScheme.primary,
                            ),
                        onClick = {
                            backStack.add(Acknowledgements)
                        },
                        elevation = ButtonDefaults.buttonElevation(0.dp),
                        content = {
                            Text(stringResource(R.string.about_acknowledgements))
                        },
                    )
                }

                // Adds room below the buttons at the end of the scrolling content.
                Spacer(Modifier.height(16.dp))
            }
        }

        // Drawn after the Scaffold, so it sits above the whole screen. A tap outside, the back
        // action and the content's own onDismiss all clear the same flag.
        if (showWhatsNewDialog) {
            Dialog(onDismissRequest = { showWhatsNewDialog = false }) {
                WhatsNewDialogContent(onDismiss = { showWhatsNewDialog = false })
            }
        }
    }
}
