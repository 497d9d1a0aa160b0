// The settings screens' card layout: cards, dividers, section headers, and the search-target
// modifier that scrolls to and highlights the preference a settings search opened.
@file:JvmName("PreferenceCards")

package com.torrivex.app.ui.preferences

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.presentation.Screen
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

/** A rounded card holding the preferences of one section. */
@Composable
fun PreferenceCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    ) { Column(content = content) }
}

/** The thin line between two preferences of a card. */
@Composable
fun PreferenceDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
}

/** The title above a card. */
@Composable
fun PreferenceSectionHeader(title: String, modifier: Modifier = Modifier) {
    Text(
        title, modifier.padding(start = 28.dp, end = 16.dp, top = 20.dp, bottom = 8.dp),
        color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge,
    )
}

/** A byte count as the largest unit that keeps it at 1 or more: "512 B", "1.5 KB", "20.0 MB". */
fun formatFileSize(bytes: Long): String {
    if (bytes < 1024) return "$bytes B"
    val units = listOf("KB", "MB", "GB", "TB")
    var value = bytes / 1024.0
    var unit = 0
    while (value >= 1024 && unit < units.lastIndex) {
        value /= 1024
        unit++
    }
    return "%.1f %s".format(value, units[unit])
}

/**
 * Marks a preference titled [titleRes] as a settings-search target: when a search opens it, the
 * preference is scrolled into view and highlighted, and the target is cleared after a few seconds.
 */
@Suppress("UNCHECKED_CAST")
fun settingsSearchTarget(titleRes: Int): Modifier = Modifier.composed {
    val target by (SettingsSearchNavigation.target as StateFlow<SettingsSearchTarget?>).collectAsState()
    val requester = remember { BringIntoViewRequester() }
    val current = target
    val matches = current?.key == "res:$titleRes"
    LaunchedEffect(matches, current) {
        if (!matches) return@LaunchedEffect
        delay(300)
        requester.bringIntoView()
        delay(3200)
        (SettingsSearchNavigation._target as kotlinx.coroutines.flow.MutableStateFlow<SettingsSearchTarget?>).compareAndSet(current, null)
    }
    val highlight by animateColorAsState(if (matches) MaterialTheme.colorScheme.primary.copy(alpha = 0.12f) else Color.Transparent)
    Modifier.bringIntoViewRequester(requester).background(highlight)
}

fun Modifier.settingsSearchTarget(titleRes: Int): Modifier = this.then(com.torrivex.app.ui.preferences.settingsSearchTarget(titleRes))

/**
 * The list state of a settings screen: when a settings search targets an item of [screen], the
 * list scrolls to its anchor index. Returns the state and that target (null when it is elsewhere).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun rememberSettingsSearchList(screen: Screen): Pair<LazyListState, SettingsSearchTarget?> {
    val target by (SettingsSearchNavigation.target as StateFlow<SettingsSearchTarget?>).collectAsState()
    val state = rememberLazyListState()
    val mine = target?.takeIf { it.screen == screen }
    LaunchedEffect(mine) { mine?.anchorItemIndex?.let { state.animateScrollToItem(it) } }
    return state to mine
}

private val rememberSettingsSearchListBody: @Composable (Screen) -> Pair<LazyListState, SettingsSearchTarget?> =
    { screen -> rememberSettingsSearchList(screen) }

/** The settings-search entry points under the name the merged code calls. */
object SettingsSearchNavigationKt {
    @JvmStatic
    fun settingsSearchTarget(titleRes: Int): Modifier = com.torrivex.app.ui.preferences.settingsSearchTarget(titleRes)

    @JvmStatic
    @Suppress("UNCHECKED_CAST", "FunctionName")
    fun rememberSettingsSearchList_iJQMabo(screen: Screen, composer: androidx.compose.runtime.Composer): Pair<LazyListState, SettingsSearchTarget?> =
        (rememberSettingsSearchListBody as Function3<Screen, androidx.compose.runtime.Composer, Int, Pair<LazyListState, SettingsSearchTarget?>>)(screen, composer, 0)
}

/** The card layout under the name the merged code calls (compiled forms, composer and flags passed on). */
object CardPreferencesKt {
    @JvmStatic
    fun PreferenceCard(modifier: Modifier?, content: Function3<*, *, *, *>, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        com.torrivex.app.ui.preferences.PreferenceCard(modifier, content, composer, changed, default)

    @JvmStatic
    fun PreferenceDivider(modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int) =
        com.torrivex.app.ui.preferences.PreferenceDivider(modifier, composer, changed)

    @JvmStatic
    fun PreferenceSectionHeader(title: String, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        com.torrivex.app.ui.preferences.PreferenceSectionHeader(title, modifier, composer, changed, default)

    @JvmStatic
    fun formatFileSize(bytes: Long): String = com.torrivex.app.ui.preferences.formatFileSize(bytes)

    @JvmField @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE") val `_lambda$_552200607`: androidx.compose.runtime.internal.ComposableLambdaImpl = androidx.compose.runtime.internal.composableLambdaInstance(-552200607, false) { composer: androidx.compose.runtime.Composer, changed: Int -> androidx.compose.runtime.invokeComposable(composer, changed, mediaServersTitleContent) } as androidx.compose.runtime.internal.ComposableLambdaImpl
    @JvmField @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE") val `_lambda$_765757186`: androidx.compose.runtime.internal.ComposableLambdaImpl = androidx.compose.runtime.internal.composableLambdaInstance(-765757186, false) { composer: androidx.compose.runtime.Composer, changed: Int -> androidx.compose.runtime.invokeComposable(composer, changed, mediaServersIconContent) } as androidx.compose.runtime.internal.ComposableLambdaImpl
    @JvmField @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE") val `lambda$594713053`: androidx.compose.runtime.internal.ComposableLambdaImpl = androidx.compose.runtime.internal.composableLambdaInstance(594713053, false) { composer: androidx.compose.runtime.Composer, changed: Int -> androidx.compose.runtime.invokeComposable(composer, changed, mediaServersSummaryContent) } as androidx.compose.runtime.internal.ComposableLambdaImpl
    @JvmField val `lambda$800318844`: (androidx.compose.runtime.Composer, Int) -> Unit = advancedPiece(8)
    @JvmField val `lambda$211384317`: (androidx.compose.runtime.Composer, Int) -> Unit = advancedPiece(9)
    @JvmField val `lambda$1614846515`: (androidx.compose.runtime.Composer, Int) -> Unit = advancedPiece(10)
    @JvmField val `_lambda$_1710518156`: (androidx.compose.runtime.Composer, Int) -> Unit = advancedPiece(11)

    /** A piece of the advanced screen (see [AdvancedPreferencesScreenLambda]) as the title or summary lambda its merged callers take. */
    private fun advancedPiece(id: Int): (androidx.compose.runtime.Composer, Int) -> Unit {
        val piece: @Composable () -> Unit = { AdvancedPreferencesScreenLambda(id)() }
        return { composer, changed -> androidx.compose.runtime.invokeComposable(composer, changed, piece) }
    }

    /** The label of the mpv.conf ownership card's button, which hands every option back to the app ([OwnershipStatusContent]). */
    @JvmField val `_lambda$_1002777312`: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.pref_mpv_conf_overrides_reset)) }

    /** The mpv.conf and input.conf entries' titles (AdvancedPreferencesScreenLambda27). */
    @JvmField val `lambda$490066724`: (androidx.compose.runtime.Composer, Int) -> Unit = advancedPiece(6)
    @JvmField val `lambda$1203766619`: (androidx.compose.runtime.Composer, Int) -> Unit = advancedPiece(7)

    /** The About header card's pieces (AboutScreenExternalSyntheticLambda8): the author chip, the libraries and GitHub button labels. */
    @JvmField val `lambda$1071922664` = AboutScreenLambda(29)
    @JvmField val `_lambda$_1246961838` = AiIntegrationScreenLambda49(29)
    @JvmField val `lambda$830846459` = ComposableSingletonsAboutScreenLambda6(0)

    /** The settings search field's clear button icon (LibraryInsightsStateSetter 26 empties the query). */
    @JvmField val `lambda$533363134`: @Composable () -> Unit = { com.torrivex.app.ui.icons.Icon(com.torrivex.app.ui.icons.Icons.Shared.Clear, null) }
    /** A library insights button's label and a custom button screen's icon: no caller shows what they hold, so each refuses. */
    @JvmField val `_lambda$_241715410`: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { throw IllegalArgumentException("no lambda -241715410") }
    @JvmField val `_lambda$_865143012`: @Composable () -> Unit = { throw IllegalArgumentException("no lambda -865143012") }

    /** The support dialog's close button label and the OK labels of the export, import and third dialogs (MpvHelpScreenLambda10 10, 11, 13, 15). */
    @JvmField val `lambda$1010925328`: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.ui_close)) }
    @JvmField val `lambda$1112147839`: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.generic_ok)) }
    @JvmField val `lambda$1097680566`: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.generic_ok)) }
    @JvmField val `_lambda$_967235242`: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.generic_ok)) }
    /** The scripts card's pieces (AdvancedPreferencesScreenLambda29): the Lua switch's title and summary, the manage entry's title, the custom buttons entry's title and summary. */
    @JvmField val `lambda$1861054153`: (androidx.compose.runtime.Composer, Int) -> Unit = advancedPiece(12)
    @JvmField val `lambda$783953000`: (androidx.compose.runtime.Composer, Int) -> Unit = advancedPiece(13)
    @JvmField val `_lambda$_1448431777`: (androidx.compose.runtime.Composer, Int) -> Unit = advancedPiece(14)
    @JvmField val `_lambda$_798571512`: (androidx.compose.runtime.Composer, Int) -> Unit = advancedPiece(15)
    @JvmField val `lambda$1873827972`: (androidx.compose.runtime.Composer, Int) -> Unit = advancedPiece(16)
    /** The "Active" badge of the active Jellyfin server's row (MediaServersPreferencesScreenLambda46). */
    @JvmField val `_lambda$_251130310`: (androidx.compose.runtime.GapComposer, Int) -> Unit = ModelSearchDialogLambda(2)
    /** The AI provider list's title (AiIntegrationScreenLambda12): the first id set's else branch (ids from 29 on are the second set). */
    @JvmField val aiProviderTitle = AiIntegrationScreenLambda(-1)
    /** The Navidrome card's "add server" entry (empty list) and "add another server" entry: title, icon and summary each ([MediaServersPreferencesLambda] 7-9, 20-22). */
    @JvmField val `_lambda$_1462152130`: (androidx.compose.runtime.Composer, Int) -> Unit = { c, changed -> MediaServersPreferencesLambda(7)(c, changed) }
    @JvmField val `lambda$1849417537`: (androidx.compose.runtime.Composer, Int) -> Unit = { c, changed -> MediaServersPreferencesLambda(8)(c, changed) }
    @JvmField val `lambda$89962562`: (androidx.compose.runtime.Composer, Int) -> Unit = { c, changed -> MediaServersPreferencesLambda(9)(c, changed) }
    @JvmField val `lambda$1018496391`: (androidx.compose.runtime.Composer, Int) -> Unit = { c, changed -> MediaServersPreferencesLambda(20)(c, changed) }
    @JvmField val `_lambda$_466324150`: (androidx.compose.runtime.Composer, Int) -> Unit = { c, changed -> MediaServersPreferencesLambda(21)(c, changed) }
    @JvmField val `lambda$470391435`: (androidx.compose.runtime.Composer, Int) -> Unit = { c, changed -> MediaServersPreferencesLambda(22)(c, changed) }
    /** The "Active" badge of the active Navidrome server's row (MediaServersPreferencesScreenLambda39). */
    @JvmField val `lambda$1961924376`: (androidx.compose.runtime.GapComposer, Int) -> Unit = ModelSearchDialogLambda(2)
    /** The logging card's pieces (AdvancedPreferencesScreenLambda32): the verbose switch's title and summary, the Dump logs title and summary. */
    @JvmField val `lambda$254780367`: (androidx.compose.runtime.Composer, Int) -> Unit = advancedPiece(27)
    @JvmField val `_lambda$_822320786`: (androidx.compose.runtime.Composer, Int) -> Unit = advancedPiece(28)
    @JvmField val `lambda$1240261733`: (androidx.compose.runtime.Composer, Int) -> Unit = advancedPiece(29)
    @JvmField val `_lambda$_1907791903` = AiIntegrationScreenLambda(1)
    /** The caches card's pieces (AdvancedPreferencesScreenLambda31): the recently played switch's title and summary, the clear rows' titles. */
    @JvmField val `_lambda$_641450803`: (androidx.compose.runtime.Composer, Int) -> Unit = advancedPiece(21)
    @JvmField val `_lambda$_1718551956`: (androidx.compose.runtime.Composer, Int) -> Unit = advancedPiece(22)
    @JvmField val `lambda$344030563`: (androidx.compose.runtime.Composer, Int) -> Unit = advancedPiece(23)
    @JvmField val `lambda$993890828`: (androidx.compose.runtime.Composer, Int) -> Unit = advancedPiece(24)
    @JvmField val `lambda$697848043`: (androidx.compose.runtime.Composer, Int) -> Unit = advancedPiece(25)
    @JvmField val `lambda$401805258`: (androidx.compose.runtime.Composer, Int) -> Unit = advancedPiece(26)
    /** The AI switch's title (AiIntegrationScreenLambda11): "AI enabled". */
    @JvmField val Untitled2 = AiIntegrationScreenLambda(27)
    /** The audio player card's titles and summaries (AudioPreferencesLambda20): visualizer style, orientation, ambient mode, wavy seek bar. */
    @JvmField @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE") val `_lambda$_1814539783`: androidx.compose.runtime.internal.ComposableLambdaImpl = audioPiece(-1814539783, com.torrivex.app.R.string.pref_audio_visualizer_style_title, false)
    @JvmField @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE") val `lambda$1502956848`: androidx.compose.runtime.internal.ComposableLambdaImpl = audioPiece(1502956848, com.torrivex.app.R.string.pref_audio_orientation_title, false)
    @JvmField val `_lambda$_1592297970`: (androidx.compose.runtime.Composer, Int) -> Unit = audioPiece(-1592297970, com.torrivex.app.R.string.pref_audio_ambient_mode_title, false)
    @JvmField val `_lambda$_1271317169`: (androidx.compose.runtime.Composer, Int) -> Unit = audioPiece(-1271317169, com.torrivex.app.R.string.pref_audio_ambient_mode_summary, true)
    @JvmField val `lambda$328974341`: (androidx.compose.runtime.Composer, Int) -> Unit = audioPiece(328974341, com.torrivex.app.R.string.pref_audio_wavy_seekbar_title, false)
    @JvmField val `_lambda$_446121210`: (androidx.compose.runtime.Composer, Int) -> Unit = audioPiece(-446121210, com.torrivex.app.R.string.pref_audio_wavy_seekbar_summary, true)

    /** A title (or, with [summary], an outline-coloured summary) of string [text] as a composable lambda of key [key]. */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST")
    private fun <T> audioPiece(key: Int, text: Int, summary: Boolean): T {
        val piece: @Composable () -> Unit = {
            if (summary) Text(androidx.compose.ui.res.stringResource(text), color = MaterialTheme.colorScheme.outline)
            else Text(androidx.compose.ui.res.stringResource(text))
        }
        return androidx.compose.runtime.internal.composableLambdaInstance(key, false) { composer: androidx.compose.runtime.Composer, changed: Int -> androidx.compose.runtime.invokeComposable(composer, changed, piece) } as T
    }
    /** The audio settings' main card's titles and summaries (AudioPreferencesScreenLambda21). */
    @JvmField val preferredLanguagesTitle: (androidx.compose.runtime.Composer, Int) -> Unit = audioPiece(1095761920, com.torrivex.app.R.string.pref_preferred_languages, false)
    @JvmField val pitchCorrectionTitle: (androidx.compose.runtime.Composer, Int) -> Unit = audioPiece(1095761921, com.torrivex.app.R.string.pref_audio_pitch_correction_title, false)
    @JvmField val pitchCorrectionSummary: (androidx.compose.runtime.Composer, Int) -> Unit = audioPiece(1095761922, com.torrivex.app.R.string.pref_audio_pitch_correction_summary, true)
    @JvmField val volumeNormalizationTitle: (androidx.compose.runtime.Composer, Int) -> Unit = audioPiece(1095761923, com.torrivex.app.R.string.pref_audio_volume_normalization_title, false)
    @JvmField val volumeNormalizationSummary: (androidx.compose.runtime.Composer, Int) -> Unit = audioPiece(1095761924, com.torrivex.app.R.string.pref_audio_volume_normalization_summary, true)
    @JvmField val drcTitle: (androidx.compose.runtime.Composer, Int) -> Unit = audioPiece(1095761925, com.torrivex.app.R.string.pref_audio_drc_title, false)
    @JvmField val drcSummary: (androidx.compose.runtime.Composer, Int) -> Unit = audioPiece(1095761926, com.torrivex.app.R.string.pref_audio_drc_summary, true)
    @JvmField val backgroundPlaybackTitle: (androidx.compose.runtime.Composer, Int) -> Unit = audioPiece(1095761927, com.torrivex.app.R.string.pref_audio_background_playback_title, false)
    @JvmField val backgroundPlaybackSummary: (androidx.compose.runtime.Composer, Int) -> Unit = audioPiece(1095761928, com.torrivex.app.R.string.pref_audio_background_playback_summary, true)
    @JvmField val autoplayNextAudioTitle: (androidx.compose.runtime.Composer, Int) -> Unit = audioPiece(1095761929, com.torrivex.app.R.string.pref_autoplay_next_audio_title, false)
    @JvmField val audioChannelsTitle: (androidx.compose.runtime.Composer, Int) -> Unit = audioPiece(1095761930, com.torrivex.app.R.string.pref_audio_channels, false)
    @JvmField val volumeBoostCapTitle: (androidx.compose.runtime.Composer, Int) -> Unit = audioPiece(1095761931, com.torrivex.app.R.string.pref_audio_volume_boost_cap, false)
    @JvmField val lyricsAutoTranslateTitle: (androidx.compose.runtime.Composer, Int) -> Unit = audioPiece(1095761932, com.torrivex.app.R.string.pref_lyrics_auto_translate, false)
    @JvmField val lyricsAutoTranslateSummary: (androidx.compose.runtime.Composer, Int) -> Unit = audioPiece(1095761933, com.torrivex.app.R.string.pref_lyrics_auto_translate_summary, true)
    @JvmField val lyricsTargetLanguageTitle: (androidx.compose.runtime.Composer, Int) -> Unit = audioPiece(1095761934, com.torrivex.app.R.string.pref_lyrics_target_language, false)
    @JvmField val lyricsDisplayModeTitle: (androidx.compose.runtime.Composer, Int) -> Unit = audioPiece(1095761935, com.torrivex.app.R.string.pref_lyrics_display_mode, false)
    /** The preferred languages dialog's field: a text field over the dialog's value; the keyboard's Done is the dialog's OK. */
    @JvmField @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE") val preferredLanguagesTextField: androidx.compose.runtime.internal.ComposableLambda =
        androidx.compose.runtime.internal.composableLambdaInstance(0x41500020, false) { value: androidx.compose.ui.text.input.TextFieldValue, onValueChange: (androidx.compose.ui.text.input.TextFieldValue) -> Unit, onOk: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int ->
            androidx.compose.runtime.invokeComposable(composer, changed, @Composable {
                androidx.compose.material3.OutlinedTextField(
                    value = value, onValueChange = onValueChange, singleLine = true,
                    keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(imeAction = androidx.compose.ui.text.input.ImeAction.Done),
                    keyboardActions = androidx.compose.foundation.text.KeyboardActions(onDone = { onOk() }),
                )
            })
        }
    // ModelSearchDialogLambda2's pieces: its dialogs' dismiss labels, its fields' labels and placeholder, the clear icon.
    @JvmField val `lambda$1627430439`: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.generic_cancel)) }
    @JvmField val `_lambda$_619743852`: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.generic_cancel)) }
    @JvmField val `_lambda$_1768159273`: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.generic_cancel)) }
    @JvmField val `lambda$288065310`: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.generic_cancel)) }
    @JvmField val `lambda$945609578`: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.generic_cancel)) }
    @JvmField val `lambda$1780325444`: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.generic_cancel)) }
    @JvmField val `lambda$875318570`: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.generic_cancel)) }
    @JvmField val `lambda$893759485`: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.generic_cancel)) }
    @JvmField val `_lambda$_806695471`: @Composable () -> Unit = { Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.pref_custom_time_label)) }
    @JvmField val `_lambda$_1984322732`: @Composable () -> Unit = { Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.pref_custom_seek_label)) }
    @JvmField val `_lambda$_552988994`: @Composable () -> Unit = { Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.ui_template)) }
    @JvmField val `_lambda$_1367760739`: @Composable () -> Unit = { Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.ui_search_models)) }
    @JvmField val `lambda$865191118`: @Composable () -> Unit = { com.torrivex.app.ui.icons.Icon(com.torrivex.app.ui.icons.Icons.Shared.Clear, null) }
    /** The custom button slot card's clear icon (CustomButtonScreenKtExternalSyntheticLambda9). */
    @JvmField val `_lambda$_2114304354`: @Composable () -> Unit = { com.torrivex.app.ui.icons.Icon(com.torrivex.app.ui.icons.Icons.Shared.Clear, androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.delete)) }
    /** The Lua scripts list's items (LuaScriptsListContent): loading, no config folder, no scripts, the selection footnote. */
    @Suppress("UNCHECKED_CAST") @JvmField val `lambda$568512615`: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = androidx.compose.runtime.internal.ComposableLambdaImpl(568512615, false, LuaScriptsScreenLambda3(0) as Function3<androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer, Int, Unit>)
    @Suppress("UNCHECKED_CAST") @JvmField val `lambda$360083742`: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = androidx.compose.runtime.internal.ComposableLambdaImpl(360083742, false, LuaScriptsScreenLambda3(9) as Function3<androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer, Int, Unit>)
    @Suppress("UNCHECKED_CAST") @JvmField val `lambda$1832362335`: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = androidx.compose.runtime.internal.ComposableLambdaImpl(1832362335, false, LuaScriptsScreenLambda3(10) as Function3<androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer, Int, Unit>)
    @Suppress("UNCHECKED_CAST") @JvmField val `_lambda$_870166008`: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = androidx.compose.runtime.internal.ComposableLambdaImpl(-870166008, false, LuaScriptsScreenLambda3(11) as Function3<androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer, Int, Unit>)
    /** The theme card's AMOLED and system font switches' titles and summaries (JellyfinContentLambda18 3). */
    @JvmField val amoledModeTitle: (androidx.compose.runtime.Composer, Int) -> Unit = textPiece(com.torrivex.app.R.string.pref_appearance_amoled_mode_title)
    @JvmField val amoledModeSummary: (androidx.compose.runtime.Composer, Int) -> Unit = textPiece(com.torrivex.app.R.string.pref_appearance_amoled_mode_summary)
    @JvmField val systemFontTitle: (androidx.compose.runtime.Composer, Int) -> Unit = textPiece(com.torrivex.app.R.string.pref_appearance_system_font_title)
    @JvmField val systemFontSummary: (androidx.compose.runtime.Composer, Int) -> Unit = textPiece(com.torrivex.app.R.string.pref_appearance_system_font_summary)

    private fun textPiece(res: Int): (androidx.compose.runtime.Composer, Int) -> Unit {
        val piece: @Composable () -> Unit = { Text(androidx.compose.ui.res.stringResource(res)) }
        return { composer, changed -> androidx.compose.runtime.invokeComposable(composer, changed, piece) }
    }

    /** The hidden markers' add button label (JellyfinContentLambda18 4). */
    @JvmField val hiddenMarkersButtonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.pref_folders_add_marker)) }
    /** A Jellyfin and a Navidrome server's menu items (JellyfinContentLambda18 5 and its else branch): set active, edit, delete, as in NavidromeServerActions. */
    @JvmField val jellyfinMenuFirstItemText: Any = MediaServersPreferencesLambda(13)
    @JvmField val jellyfinMenuFirstItemIcon: Any = MediaServersPreferencesLambda(23)
    @JvmField val jellyfinMenuSecondItemText: Any = MediaServersPreferencesLambda(15)
    @JvmField val jellyfinMenuSecondItemIcon: Any = MediaServersPreferencesLambda(1)
    @JvmField val jellyfinMenuThirdItemText: Any = MediaServersPreferencesLambda(18)
    @JvmField val jellyfinMenuThirdItemIcon: Any = MediaServersPreferencesLambda(3)
    @JvmField val navidromeMenuFirstItemText: Any = MediaServersPreferencesLambda(12)
    @JvmField val navidromeMenuFirstItemIcon: Any = MediaServersPreferencesLambda(14)
    @JvmField val navidromeMenuSecondItemText: Any = MediaServersPreferencesLambda(15)
    @JvmField val navidromeMenuSecondItemIcon: Any = MediaServersPreferencesLambda(16)
    @JvmField val navidromeMenuThirdItemText: Any = MediaServersPreferencesLambda(18)
    @JvmField val navidromeMenuThirdItemIcon: Any = MediaServersPreferencesLambda(19)
}

/** The media servers entry's title, icon and summary, which [CardPreferencesKt] hands to its merged callers. */
private val mediaServersTitleContent: @Composable () -> Unit = { Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.pref_media_servers_title)) }
private val mediaServersIconContent: @Composable () -> Unit = { com.torrivex.app.ui.icons.Icon(com.torrivex.app.ui.icons.Icons.Shared.BringYourOwnIp, null) }
private val mediaServersSummaryContent: @Composable () -> Unit = { Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.pref_media_servers_summary)) }

/** A horizontal rule with a short label in its middle, between two groups of a list. */
@Composable
fun HorizontalDividerWithLabel(text: String) {
    androidx.compose.foundation.layout.Row(Modifier.fillMaxWidth(), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        androidx.compose.material3.HorizontalDivider(Modifier.weight(1f))
        Text(text, Modifier.padding(horizontal = 8.dp), color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelMedium)
        androidx.compose.material3.HorizontalDivider(Modifier.weight(1f))
    }
}

/** The confirm labels of the player settings' screenshot-template and hide-delay dialogs ([PlayerPreferencesTextButtonLambda]). */
internal val cardPreferencesLambda355096362: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.generic_ok)) }
internal val cardPreferencesLambda297386519: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.generic_ok)) }

/** The title above a card, given as a string resource. */
@Composable
fun PreferenceCardHeader(@androidx.annotation.StringRes title: Int) = PreferenceSectionHeader(androidx.compose.ui.res.stringResource(title))
