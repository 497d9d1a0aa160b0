/*
 * Renders the appearance section of the preferences screen as a Compose lambda. Id 0 wraps a card
 * around a second instance of this class with id 1, and that inner instance emits the rows. Each
 * row reads its current value, either by collecting a preference flow with collectAsState or from
 * a State passed in. It tags itself for settings search through settingsSearchTarget and gives a
 * remembered change callback to a switch, slider or list preference. Both preference objects and
 * both States pass unchanged from the outer to the inner instance. PreferenceDivider calls
 * separate the rows, and none follows the last row.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda

import com.torrivex.app.R
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.TreeFlattenDepth
import com.torrivex.app.ui.browser.dialogs.BrowserSortDialogsLambda31
import com.torrivex.app.ui.browser.dialogs.SortDialogLambda33
import com.torrivex.app.ui.editor.MpvHelpScreenLambda10
import com.torrivex.app.ui.securefolder.SecureFolderScreenLambda10
import com.torrivex.app.ui.securefolder.SecureFolderScreenLambda44

import kotlin.jdk7.collectAsState

import me.zhanghai.compose.preference.IconsShim as Icons

import okhttp3.CredentialsMerged as Credentials

// classId 0 draws the appearance card, any other id draws the rows inside it.
class AppearancePreferencesScreenLambda12(
    @JvmField val appearancePreferences: AppearancePreferences,
    @JvmField val browserPreferences: BrowserPreferences,
    @JvmField val treeFlattenDepthState: State<TreeFlattenDepth>,
    @JvmField val dualPaneViewState: State<Boolean>,
    @JvmField val classId: Int,
) : Function3<Any, GapComposer, Int, Unit> {
    /**
     * The Compose runtime calls this with the composer and change flags, and scope is never read.
     * classId alone picks the branch, so the same fields give the card for 0 and the card body for
     * every other id.
     */
    override fun invoke(
        scope: Any,
        composer: GapComposer,
        changed: Int,
    ): Unit =
        when (classId) {
            0 -> {
                // The low bit of changed, and whether the 0x11 bits differ from 16, go to
                // shouldExecute. When it returns false, the card is not rebuilt and the composer
                // skips to the end of its group, keeping the earlier output.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The card content is a new instance with classId 1, built from the same four
                    // fields. rememberComposableLambda wraps it under a fixed key, so the runtime
                    // can keep that lambda across recompositions.
                    PreferenceCard(
                        null,
                        rememberComposableLambda(
                            -742388744,
                            AppearancePreferencesScreenLambda12(
                                appearancePreferences,
                                browserPreferences,
                                treeFlattenDepthState,
                                dualPaneViewState,
                                1,
                            ),
                            composer,
                        ),
                        composer,
                        48,
                        1,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // This uses the same skip test as the card branch, so all rows below are emitted
                // or skipped together.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Each callback is remembered and only rebuilt when its preference instance changes.
                    val unlimitedNameLinesState = collectAsState(appearancePreferences.unlimitedNameLines, composer)
                    val unlimitedNameLinesModifier = settingsSearchTarget(R.string.pref_appearance_unlimited_name_lines_title)
                    // The collected value is cast to Boolean, so a non-Boolean emission from the
                    // flow would throw here.
                    val unlimitedNameLines = unlimitedNameLinesState.value as Boolean
                    val unlimitedNameLinesChanged = composer.changedInstance(appearancePreferences)
                    // rememberedValue hands back remembered slots in call order. The rows must
                    // keep this order, and every remember step must run on each pass. Moving or
                    // conditionally skipping one would give a later row another row's stored
                    // callback.
                    var onUnlimitedNameLinesChange = composer.rememberedValue()
                    if (unlimitedNameLinesChanged || onUnlimitedNameLinesChange == Composer.Empty) {
                        // This callback is built from appearancePreferences with id 5. Ids 6, 7
                        // and 8 further down use the same class for the other appearance rows.
                        onUnlimitedNameLinesChange = BrowserSortDialogsLambda31(appearancePreferences, 5)
                        composer.updateRememberedValue(onUnlimitedNameLinesChange)
                    }
                    Credentials.SwitchPreference(unlimitedNameLines, onUnlimitedNameLinesChange as Function1<Boolean, Unit>, `_lambda$_1290081354`, `_lambda$_1509861961`, null, false, null, null, null, unlimitedNameLinesModifier, composer, 3456, 496)
                    PreferenceDivider(null, composer, 0)
                    val showUnplayedOldVideoLabelState = collectAsState(appearancePreferences.showUnplayedOldVideoLabel, composer)
                    val showUnplayedOldVideoLabelModifier = settingsSearchTarget(R.string.pref_appearance_show_unplayed_old_video_label_title)
                    val showUnplayedOldVideoLabel = showUnplayedOldVideoLabelState.value as Boolean
                    val showUnplayedOldVideoLabelChanged = composer.changedInstance(appearancePreferences)
                    var onShowUnplayedOldVideoLabelChange = composer.rememberedValue()
                    if (showUnplayedOldVideoLabelChanged || onShowUnplayedOldVideoLabelChange == Composer.Empty) {
                        onShowUnplayedOldVideoLabelChange = BrowserSortDialogsLambda31(appearancePreferences, 6)
                        composer.updateRememberedValue(onShowUnplayedOldVideoLabelChange)
                    }
                    Credentials.SwitchPreference(showUnplayedOldVideoLabel, onShowUnplayedOldVideoLabelChange as Function1<Boolean, Unit>, `_lambda$_1337955091`, `_lambda$_2093720914`, null, false, null, null, null, showUnplayedOldVideoLabelModifier, composer, 3456, 496)
                    PreferenceDivider(null, composer, 0)
                    val unplayedOldVideoDaysState = collectAsState(appearancePreferences.unplayedOldVideoDays, composer)
                    val unplayedOldVideoDaysModifier = settingsSearchTarget(R.string.pref_appearance_unplayed_old_video_days_title)
                    // The stored number is truncated to Int and then widened to Float, so a stored
                    // 7 becomes 7.0f. The same conversion is repeated for the second slider value
                    // argument, so both arguments always match.
                    val unplayedOldVideoDays = (unplayedOldVideoDaysState.value as Number).toInt().toFloat()
                    val unplayedOldVideoDaysRange = 0.0f..30.0f
                    val unplayedOldVideoDaysSliderValue = (unplayedOldVideoDaysState.value as Number).toInt().toFloat()
                    // The enabled flag comes from the label switch's collected state. The days
                    // slider can be used only while showUnplayedOldVideoLabel is true, and it
                    // follows that switch on the next recomposition.
                    val unplayedOldVideoDaysEnabled = showUnplayedOldVideoLabelState.value as Boolean
                    val unplayedOldVideoDaysChanged = composer.changedInstance(appearancePreferences)
                    var onUnplayedOldVideoDaysChange = composer.rememberedValue()
                    if (unplayedOldVideoDaysChanged || onUnplayedOldVideoDaysChange == Composer.Empty) {
                        onUnplayedOldVideoDaysChange = BrowserSortDialogsLambda31(appearancePreferences, 7)
                        composer.updateRememberedValue(onUnplayedOldVideoDaysChange)
                    }
                    // The slider takes two callbacks, ids 7 and 8, each remembered in its own
                    // slot. Both are rebuilt when appearancePreferences is a different instance.
                    val onUnplayedOldVideoDaysValueChange = onUnplayedOldVideoDaysChange as Function1<Float, Unit>
                    val unplayedOldVideoDaysSliderChanged = composer.changedInstance(appearancePreferences)
                    var onUnplayedOldVideoDaysSliderChange = composer.rememberedValue()
                    if (unplayedOldVideoDaysSliderChanged || onUnplayedOldVideoDaysSliderChange == Composer.Empty) {
                        onUnplayedOldVideoDaysSliderChange = BrowserSortDialogsLambda31(appearancePreferences, 8)
                        composer.updateRememberedValue(onUnplayedOldVideoDaysSliderChange)
                    }
                    // The summary is a composable lambda over the days State itself, not over the
                    // Float copies. It therefore reads the value from that State when it runs.
                    Icons.SliderPreference(unplayedOldVideoDays, onUnplayedOldVideoDaysValueChange, unplayedOldVideoDaysSliderValue, onUnplayedOldVideoDaysSliderChange as Function1<Float, Unit>, `_lambda$_804618523`, unplayedOldVideoDaysModifier, unplayedOldVideoDaysRange, 29, unplayedOldVideoDaysEnabled, rememberComposableLambda(82304312, MpvHelpScreenLambda10(unplayedOldVideoDaysState, 23), composer), composer, 12607488, 2560)
                    PreferenceDivider(null, composer, 0)
                    // From here on the rows read browserPreferences, and their callbacks are keyed
                    // on that instance instead of appearancePreferences.
                    val autoScrollState = collectAsState(browserPreferences.autoScrollToLastPlayed, composer)
                    val autoScrollModifier = settingsSearchTarget(R.string.pref_appearance_auto_scroll_title)
                    val autoScroll = autoScrollState.value as Boolean
                    val autoScrollChanged = composer.changedInstance(browserPreferences)
                    var onAutoScrollChange = composer.rememberedValue()
                    if (autoScrollChanged || onAutoScrollChange == Composer.Empty) {
                        onAutoScrollChange = SecureFolderScreenLambda10(browserPreferences, 8)
                        composer.updateRememberedValue(onAutoScrollChange)
                    }
                    Credentials.SwitchPreference(autoScroll, onAutoScrollChange as Function1<Boolean, Unit>, `lambda$1114262958`, `lambda$358497135`, null, false, null, null, null, autoScrollModifier, composer, 3456, 496)
                    PreferenceDivider(null, composer, 0)
                    val treeFlattenDepthModifier = settingsSearchTarget(R.string.pref_tree_flatten_depth_title)
                    // Tree flatten depth is not collected here. It comes from the State supplied
                    // by the caller, so the list shows whatever that State holds.
                    val treeFlattenDepth = treeFlattenDepthState.value
                    val treeFlattenDepthPreference = browserPreferences.treeFlattenDepth
                    // This callback is keyed on the treeFlattenDepth preference object, not on
                    // browserPreferences. It is a bound reference to that object's set, so picking
                    // an entry writes straight to the preference.
                    val treeFlattenDepthChanged = composer.changedInstance(treeFlattenDepthPreference)
                    var onTreeFlattenDepthChange = composer.rememberedValue()
                    if (treeFlattenDepthChanged || onTreeFlattenDepthChange == Composer.Empty) {
                        onTreeFlattenDepthChange = treeFlattenDepthPreference::set
                        composer.updateRememberedValue(onTreeFlattenDepthChange)
                    }
                    val onTreeFlattenDepthValueChange = onTreeFlattenDepthChange as Function1<TreeFlattenDepth, Unit>
                    val treeFlattenDepthTitle = `_lambda$_2001330719`
                    val treeFlattenDepthSummary = rememberComposableLambda(1877079781, SecureFolderScreenLambda44(treeFlattenDepthState, 1), composer)
                    val treeFlattenDepthItemText = AiIntegrationScreenLambda49(22)
                    // The choices are TreeFlattenDepth.entries in declaration order. Item text
                    // comes from an AiIntegrationScreenLambda49 built with 22, and the summary
                    // comes from a lambda over treeFlattenDepthState.
                    Icons.ListPreference(treeFlattenDepth, onTreeFlattenDepthValueChange, TreeFlattenDepth.entries, treeFlattenDepthTitle, treeFlattenDepthModifier, false, null, treeFlattenDepthSummary, null, treeFlattenDepthItemText, null, composer, 12585984, 1376)
                    PreferenceDivider(null, composer, 0)
                    val dualPaneViewModifier = settingsSearchTarget(R.string.ui_dual_pane_view)
                    // Like tree flatten depth, the dual pane value comes from a caller-supplied
                    // State and is cast to Boolean, so that State must hold a Boolean.
                    val dualPaneViewEnabled = dualPaneViewState.value as Boolean
                    val dualPaneViewChanged = composer.changedInstance(browserPreferences)
                    var onDualPaneViewChange = composer.rememberedValue()
                    if (dualPaneViewChanged || onDualPaneViewChange == Composer.Empty) {
                        onDualPaneViewChange = SecureFolderScreenLambda10(browserPreferences, 9)
                        composer.updateRememberedValue(onDualPaneViewChange)
                    }
                    Credentials.SwitchPreference(dualPaneViewEnabled, onDualPaneViewChange as Function1<Boolean, Unit>, `_lambda$_728486289`, `_lambda$_1484252112`, null, false, null, null, null, dualPaneViewModifier, composer, 3456, 496)
                    PreferenceDivider(null, composer, 0)

                    // Only the lower bound is clamped before display. A stored -5 shows as 0, and
                    // a stored 42 stays 42.
                    var watchedThreshold = (collectAsState(browserPreferences.watchedThreshold, composer).value as Number).toInt()
                    if (watchedThreshold < 0) {
                        watchedThreshold = 0
                    }
                    // Zero maps to 0.0f and any positive value to its Float, for example 42 to
                    // 42.0f. The slider receives this same non-negative whole number as both of
                    // its value arguments.
                    val watchedThresholdValue = if (watchedThreshold == 0) 0.0f else watchedThreshold.toFloat()
                    val watchedThresholdModifier = settingsSearchTarget(R.string.pref_appearance_watched_threshold_title)
                    val watchedThresholdRange = 0.0f..100.0f
                    // Ids 10 and 6 of SecureFolderScreenLambda10 give the two slider callbacks.
                    // They are remembered in consecutive slots and rebuilt together when
                    // browserPreferences is a different instance.
                    val watchedThresholdChanged = composer.changedInstance(browserPreferences)
                    var onWatchedThresholdChange = composer.rememberedValue()
                    if (watchedThresholdChanged || onWatchedThresholdChange == Composer.Empty) {
                        onWatchedThresholdChange = SecureFolderScreenLambda10(browserPreferences, 10)
                        composer.updateRememberedValue(onWatchedThresholdChange)
                    }
                    val onWatchedThresholdValueChange = onWatchedThresholdChange as Function1<Float, Unit>
                    val watchedThresholdSliderChanged = composer.changedInstance(browserPreferences)
                    var onWatchedThresholdSliderChange = composer.rememberedValue()
                    if (watchedThresholdSliderChanged || onWatchedThresholdSliderChange == Composer.Empty) {
                        onWatchedThresholdSliderChange = SecureFolderScreenLambda10(browserPreferences, 6)
                        composer.updateRememberedValue(onWatchedThresholdSliderChange)
                    }
                    // The summary lambda captures the clamped Int rather than the State. It shows
                    // the value read on this pass, and a new value arrives only through
                    // recomposition.
                    Icons.SliderPreference(watchedThresholdValue, onWatchedThresholdValueChange, watchedThresholdValue, onWatchedThresholdSliderChange as Function1<Float, Unit>, `lambda$1335357532`, watchedThresholdModifier, watchedThresholdRange, 20, false, rememberComposableLambda(-1030289937, SortDialogLambda33(watchedThreshold, 10), composer), composer, 12607488, 2816)
                    PreferenceDivider(null, composer, 0)

                    // This is the last row, so no divider follows it. Like the days row, its
                    // summary is a composable lambda over the collected State, cast to the
                    // two-argument composable function type.
                    val deleteFolderAllContentsState = collectAsState(browserPreferences.deleteFolderAllContents, composer)
                    val deleteFolderAllContentsModifier = settingsSearchTarget(R.string.ui_delete_folder_all_contents)
                    val deleteFolderAllContentsEnabled = deleteFolderAllContentsState.value as Boolean
                    val deleteFolderAllContentsChanged = composer.changedInstance(browserPreferences)
                    var onDeleteFolderAllContentsChange = composer.rememberedValue()
                    if (deleteFolderAllContentsChanged || onDeleteFolderAllContentsChange == Composer.Empty) {
                        // Id 7 gives this switch's callback, keyed on browserPreferences like the
                        // other browser rows.
                        onDeleteFolderAllContentsChange = SecureFolderScreenLambda10(browserPreferences, 7)
                        composer.updateRememberedValue(onDeleteFolderAllContentsChange)
                    }

                    Credentials.SwitchPreference(deleteFolderAllContentsEnabled, onDeleteFolderAllContentsChange as Function1<Boolean, Unit>, `lambda$1723731760`, rememberComposableLambda(967965937, MpvHelpScreenLambda10(deleteFolderAllContentsState, 22), composer) as (Composer, Int) -> Unit, null, false, null, null, null, deleteFolderAllContentsModifier, composer, 3456, 496)
                } else {
                    // Skipping here keeps every row and its remembered callback from the previous
                    // pass untouched.
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
}
