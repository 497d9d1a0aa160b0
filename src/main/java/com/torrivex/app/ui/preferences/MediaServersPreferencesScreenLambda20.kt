/*
 * Draws one of two Compose screens, picked by classId, from values held in fifteen untyped slots
 * that one of two constructors fills. invoke takes the composer and a changed-bits int, and either
 * runs its branch or skips to the end of the group. Branch 0 lays out a padded LazyColumn whose
 * content lambda is built from media-server preferences, view models and states, and remembered.
 * Branch 1 emits a column with a warning banner, a row of style toggles and reset, a font row, and
 * sliders. It reads mpv properties from PlaybackSession flows and falls back to stored
 * SubtitlesPreferences values when a property is null. The slots change type between branches, so
 * each constructor's assignments must match the casts in its branch.
 */
package com.torrivex.app.ui.preferences

import android.content.res.Resources
import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CardKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.`NavigationRailKt$$ExternalSyntheticLambda7`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.`ComposedModifierKt$$ExternalSyntheticLambda1`
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.core.os.BundleKt
import com.hierynomus.utils.StringsShim as Strings
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.preferences.SubtitleJustification
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.presentation.components.SliderItemKt
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
import com.torrivex.app.ui.editor.`MpvHelpScreen$$ExternalSyntheticLambda14`
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons as AppIcons
import com.torrivex.app.ui.mediainfo.`MediaInfoActivity$$ExternalSyntheticLambda26`
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.controls.`PlayerSheetsKt$$ExternalSyntheticLambda37`
import com.torrivex.app.ui.player.controls.components.panels.DraggablePanelKt
import com.torrivex.app.ui.player.controls.components.panels.`SubtitleSettingsTypographyCardKt$$ExternalSyntheticLambda6`
import com.torrivex.app.ui.theme.SpacingKt
import kotlinx.coroutines.flow.ReadonlyStateFlow
import me.zhanghai.compose.preference.IconsShim as Icons
import me.zhanghai.compose.preference.PreferenceThemeKt

// Merged composable lambda: classId 0 draws the media servers list,
// classId 1 draws the subtitle typography controls.
class MediaServersPreferencesScreenLambda20 : Function2<Any?, Any?, Any?> {
    /**
     * Set to 0 by the first constructor and to 1 by the second; invoke sends every value other
     * than 0 to the subtitle branch.
     */
    val classId: Int
    /**
     * The slots f0 to f14 hold the captured inputs. What each slot holds depends on classId: f0
     * holds the padding values in branch 0 and the PlayerViewModel in branch 1.
     */
    val f0: Any?
    val f1: Any?
    val f2: Any?
    val f3: Any?
    val f4: Any?
    val f5: Any?
    val f6: Any?
    val f7: Any?
    val f8: Any?
    val f9: MutableState<*>
    /**
     * f9 and f10 are typed as MutableState because both constructors put a state holder there.
     * Branch 0 hands them on to the list content lambda, while branch 1 reads f9.value as the font
     * list and f10.value as a two-argument function for the font drop-down.
     */
    val f10: MutableState<*>
    /**
     * f11 to f14 are untyped like the earlier slots, and each branch casts them back: to
     * MutableState in branch 0, and to key sets and Resources in branch 1.
     */
    val f11: Any?
    val f12: Any?
    val f13: Any?
    val f14: Any?

    constructor(
        contentPadding: PaddingValues,
        preferencesState: State<*>,
        preferences: MediaServerPreferences,
        jellyfinState: State<*>,
        jellyfinViewModel: JellyfinViewModel,
        seerrState: State<*>,
        seerrViewModel: SeerrViewModel,
        navidromeState: State<*>,
        navidromeViewModel: NavidromeViewModel,
        serverMutableState: MutableState<*>,
        jellyfinMutableState: MutableState<*>,
        jellyfinSecondaryState: MutableState<*>,
        seerrMutableState: MutableState<*>,
        navidromeMutableState: MutableState<*>,
        navidromeSecondaryState: MutableState<*>
    ) {
        // Tags the media-server branch. The slots below follow the parameter order one to one, and
        // branch 0 reads them back in that same order.
        classId = 0
        f0 = contentPadding
        f1 = preferencesState
        f2 = preferences
        f3 = jellyfinState
        f4 = jellyfinViewModel
        f5 = seerrState
        f6 = seerrViewModel
        f7 = navidromeState
        f8 = navidromeViewModel
        f9 = serverMutableState
        f10 = jellyfinMutableState
        f11 = jellyfinSecondaryState
        f12 = seerrMutableState
        f13 = navidromeMutableState
        f14 = navidromeSecondaryState
    }

    /**
     * This constructor fills the slots out of parameter order, so f2 gets the shadow-offset key
     * set rather than the preferences. The else branch of invoke casts each slot by this same
     * mapping, so changing one side without the other gives a ClassCastException.
     */
    constructor(
        model: PlayerViewModel,
        preferences: SubtitlesPreferences,
        isLocked: Function1<*, *>,
        fontSizeKeys: Set<*>,
        borderSizeKeys: Set<*>,
        shadowOffsetKeys: Set<*>,
        boldKeys: Set<*>,
        italicKeys: Set<*>,
        resetKeys: LinkedHashSet<*>,
        justificationKeys: Set<*>,
        fontKeys: Set<*>,
        fontsState: MutableState<*>,
        fontDropDownContentState: MutableState<*>,
        borderStyleKeys: Set<*>,
        resources: Resources
    ) {
        // Any non-zero classId selects the subtitle branch in invoke; this constructor uses 1.
        classId = 1
        f0 = model
        f1 = preferences
        f3 = isLocked
        f5 = fontSizeKeys
        f7 = borderSizeKeys
        // f2 through f8 are interleaved between the key sets here; the casts in the else branch
        // read them back in this order.
        f2 = shadowOffsetKeys
        f4 = boldKeys
        f6 = italicKeys
        f8 = resetKeys
        f11 = justificationKeys
        f12 = fontKeys
        f9 = fontsState
        f10 = fontDropDownContentState
        f13 = borderStyleKeys
        f14 = resources
    }

    /**
     * The slots are untyped, so the casts to generic function and collection types below cannot be
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Composer.Empty is what rememberedValue returns for a slot that has nothing stored yet.
        // Every "=== policy" test below is therefore true on the first composition of that slot.
        val policy = Composer.Empty
        val companion = Modifier
        when (classId) {
            0 -> {
                val contentPadding = f0 as PaddingValues
                val preferencesState = f1 as State<*>
                val preferences = f2 as MediaServerPreferences
                val jellyfinState = f3 as State<*>
                val jellyfinViewModel = f4 as JellyfinViewModel
                val seerrState = f5 as State<*>
                val seerrViewModel = f6 as SeerrViewModel
                val navidromeState = f7 as State<*>
                val navidromeViewModel = f8 as NavidromeViewModel
                val jellyfinSecondaryState = f11 as MutableState<*>
                val seerrMutableState = f12 as MutableState<*>
                val navidromeMutableState = f13 as MutableState<*>
                val navidromeSecondaryState = f14 as MutableState<*>
                // p1 is the active composer and p2 carries the changed bits for this lambda.
                val composer = p1 as GapComposer
                val dirty = p2 as Int
                // The low bit forces execution, and (dirty and 3) == 2 means nothing changed. If
                // the composer allows skipping, skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                    val screen = MediaServersPreferencesScreen
                    composer.consume(MaterialThemeKt._localMaterialTheme)
                    // The helper is keyed on the screen object and returns a pair, and only its
                    // first element, the list state, is used for scrolling.
                    val listState = SettingsSearchNavigationKt.rememberSettingsSearchList_iJQMabo(screen,
                        composer).first as LazyListState
                    // The list fills the whole available size and is then inset by the scaffold's
                    // contentPadding.
                    val modifier = OffsetKt.padding(SizeKt.FillWholeMaxSize, contentPadding).then(companion)
                    // Eight inputs decide whether the content lambda is rebuilt. The State objects
                    // are compared with changed, and preferences and view models with
                    // changedInstance.
                    val changed = composer.changed(preferencesState) or composer.changedInstance(preferences) or
                        composer.changed(jellyfinState) or composer.changedInstance(jellyfinViewModel) or
                        composer.changed(seerrState) or composer.changedInstance(seerrViewModel) or
                        composer.changed(navidromeState) or composer.changedInstance(navidromeViewModel)
                    // The lambda is rebuilt and stored when any key changed or on first
                    // composition; otherwise the stored one is reused, so the LazyColumn sees a
                    // stable instance.
                    var content = composer.rememberedValue()
                    if (changed || content === policy) {
                        // The lambda takes its inputs in its own order, and f9 and f10 are passed
                        // as raw slots here.
                        content = `MediaServersPreferencesScreen$$ExternalSyntheticLambda21`(preferences,
                            preferencesState, f9, jellyfinState, f10, jellyfinSecondaryState, jellyfinViewModel,
                            seerrState, seerrViewModel, seerrMutableState, navidromeState, navidromeMutableState,
                            navidromeSecondaryState, navidromeViewModel)
                        composer.updateRememberedValue(content)
                    }
                    // The remembered lambda becomes the LazyColumn's item builder. The trailing
                    // ints are passed unchanged to the callee.
                    BundleKt.LazyColumn(modifier, listState, null, null, null, null, false, null,
                        content as Function1<Any?, Any?>, composer, 0, 508)
                } else {
                    composer.skipToGroupEnd()
                }
                // The composable returns Unit whether it ran or skipped.
                return Unit
            }
            else -> {
                // The slots are cast back to match the second constructor's shuffled assignments,
                // for example f2 as the shadow-offset keys and f3 as the lock function.
                val model = f0 as PlayerViewModel
                val preferences = f1 as SubtitlesPreferences
                val isLocked = f3 as Function1<Any?, Any?>
                val fontSizeKeys = f5 as Set<*>
                val borderSizeKeys = f7 as Set<*>
                val shadowOffsetKeys = f2 as Set<*>
                val boldKeys = f4 as Set<*>
                val italicKeys = f6 as Set<*>
                val resetKeys = f8 as LinkedHashSet<*>
                val justificationKeys = f11 as Set<*>
                val fontKeys = f12 as Set<*>
                val borderStyleKeys = f13 as Set<*>
                val resources = f14 as Resources
                val composer = p1 as GapComposer
                val dirty = p2 as Int
                val centerVertically = Alignment.CenterVertically
                // Uses the same skip rule as branch 0: if nothing changed and skipping is allowed,
                // the column is skipped as a whole.
                if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                    // The outer column stacks its children from the top, aligned to the start
                    // edge.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnModifier = ZIndexModifierKt.materializeModifier(composer, companion)
                    // Emitting a layout node follows a fixed sequence: start the reusable node,
                    // create or reuse it, then set the measure policy, the composition locals, the
                    // key hash and the modifier. The node stays open until the matching end(true)
                    // at the bottom of this branch.
                    composer.startReusableNode()
                    val inserting = composer.inserting
                    val constructor = LayoutNode.Constructor
                    // On first insertion a new LayoutNode is created; on recomposition the
                    // existing node is reused.
                    if (inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set_impl(composer, columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    `ChipKt$$ExternalSyntheticOutline0`.m(columnKeyHash, composer, setKeyHash, composer)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(composer, columnModifier, setModifier)
                    // The ASS override warning banner is the column's first child, drawn above
                    // every control.
                    DraggablePanelKt.AssOverrideWarningBanner(model, preferences, null, composer, 8)
                    // The border-size preference is captured once here and used as the fallback
                    // for both the border slider's value and its label.
                    val borderSize = preferences.borderSize
                    val propBoolean = PlaybackSession.propBoolean
                    // Each mpv property flow is collected with its current value as the initial
                    // state, so the first frame already shows the live property.
                    val boldFlow: ReadonlyStateFlow = propBoolean.get("sub-bold")
                    val boldState = Updater.collectAsState(boldFlow, boldFlow.value, composer, 0, 0)
                    val italicFlow: ReadonlyStateFlow = propBoolean.get("sub-italic")
                    val italicState = Updater.collectAsState(italicFlow, italicFlow.value, composer, 0, 0)
                    val propString = PlaybackSession.propString
                    val justifyFlow: ReadonlyStateFlow = propString.get("sub-justify")
                    val justifyState = Updater.collectAsState(justifyFlow, justifyFlow.value, composer, 0, 0)
                    // The justification derived state is created only on first composition. It
                    // keeps reading justifyState, so it updates whenever mpv's sub-justify value
                    // changes.
                    var rememberedJustification = composer.rememberedValue()
                    if (rememberedJustification === policy) {
                        rememberedJustification = derivedStateOf(`NavigationRailKt$$ExternalSyntheticLambda7`(justifyState,
                            14))
                        composer.updateRememberedValue(rememberedJustification)
                    }
                    // This derived value is compared to each SubtitleJustification entry to decide
                    // which toggle is selected.
                    val justificationState = rememberedJustification as State<*>
                    val fontFlow: ReadonlyStateFlow = propString.get("sub-font")
                    val fontState = Updater.collectAsState(fontFlow, fontFlow.value, composer, 0, 0)
                    val propInt = PlaybackSession.propInt
                    val fontSizeFlow: ReadonlyStateFlow = propInt.get("sub-font-size")
                    val fontSizeState = Updater.collectAsState(fontSizeFlow, fontSizeFlow.value, composer, 0, 0)
                    val borderStyleFlow: ReadonlyStateFlow = propString.get("sub-border-style")
                    val borderStyleRawState = Updater.collectAsState(borderStyleFlow, borderStyleFlow.value, composer,
                        0, 0)
                    // The border-style derived state is likewise created once. It is handed to the
                    // border-style control further down and is not read directly in this branch.
                    var rememberedBorderStyle = composer.rememberedValue()
                    if (rememberedBorderStyle === policy) {
                        rememberedBorderStyle = derivedStateOf(`NavigationRailKt$$ExternalSyntheticLambda7`(borderStyleRawState,
                            15))
                        composer.updateRememberedValue(rememberedBorderStyle)
                    }
                    val borderStyleState = rememberedBorderStyle as State<*>
                    val outlineSizeFlow: ReadonlyStateFlow = propInt.get("sub-outline-size")
                    val outlineSizeState = Updater.collectAsState(outlineSizeFlow, outlineSizeFlow.value, composer, 0, 0)
                    val shadowOffsetFlow: ReadonlyStateFlow = propInt.get("sub-shadow-offset")
                    val shadowOffsetState = Updater.collectAsState(shadowOffsetFlow, shadowOffsetFlow.value, composer,
                        0, 0)
                    // The local shadow-offset state is recreated whenever mpv's value changes. Its
                    // starting value is that mpv value, or the stored preference if the property
                    // is null. Example: property null and preference 3 start the slider at 3; a
                    // later emission of 5 marks the value changed and replaces the state with 5.
                    val shadowOffsetChanged = composer.changed(shadowOffsetState.value as Int?)
                    var rememberedShadowOffset = composer.rememberedValue()
                    if (shadowOffsetChanged || rememberedShadowOffset === policy) {
                        val value = shadowOffsetState.value as Int?
                        rememberedShadowOffset = Updater.`mutableStateOf$default`(value
                            ?: (preferences.shadowOffset.get() as Number).toInt())
                        composer.updateRememberedValue(rememberedShadowOffset)
                    }
                    // Between mpv emissions, the slider callback built below writes to this state,
                    // because the callback holds the state object.
                    val shadowOffset = rememberedShadowOffset as MutableState<*>
                    // The style row takes the full width and scrolls horizontally, so the toggles
                    // and reset button stay reachable when they overflow.
                    val scrollModifier = ImageKt.`horizontalScroll$default`(SizeKt.fillMaxWidth(companion, 1.0f),
                        ImageKt.rememberScrollState(composer), 14)
                    composer.consume(SpacingKt.LocalSpacing)
                    composer.consume(SpacingKt.LocalSpacing)
                    val styleRowModifier = OffsetKt.`padding_qDBjuR0$default`(scrollModifier, 4.0f, 0.0f, 16.0f, 0.0f, 10)
                    // Children run from the start edge and are centred vertically.
                    val styleRowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
                    val styleRowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val styleRowLocals = composer.currentCompositionLocalScope()
                    val styleRowMaterialized = ZIndexModifierKt.materializeModifier(composer, styleRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, styleRowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, styleRowLocals, setLocals)
                    `ChipKt$$ExternalSyntheticOutline0`.m(styleRowKeyHash, composer, setKeyHash, composer)
                    Updater.set_impl(composer, styleRowMaterialized, setModifier)
                    // Only a true property value checks the toggle; a null value from mpv shows as
                    // unchecked.
                    val bold = boldState.value as Boolean?
                    val boldChecked = bold == true
                    // isLocked is called with this control's key set, and the toggle is disabled
                    // when it returns true.
                    val boldEnabled = !(isLocked(boldKeys) as Boolean)
                    // The callback is rebuilt only when the preferences instance changes, so each
                    // recomposition reuses the same lambda.
                    val boldPreferencesChanged = composer.changedInstance(preferences)
                    var onBoldChange = composer.rememberedValue()
                    if (boldPreferencesChanged || onBoldChange === policy) {
                        onBoldChange = `PlayerSheetsKt$$ExternalSyntheticLambda37`(preferences, 7)
                        composer.updateRememberedValue(onBoldChange)
                    }
                    CardKt.IconToggleButton(boldChecked, onBoldChange as Function1<Any?, Any?>, null, boldEnabled, null,
                        null, DraggablePanelKt.`_lambda$_1589483188`, composer, 12582912, 116)
                    // Italic uses the same rules as bold: only true checks it, and the toggle is
                    // enabled only when isLocked returns false for italicKeys.
                    val italicChecked = (italicState.value as Boolean?) == true
                    val italicEnabled = !(isLocked(italicKeys) as Boolean)
                    val italicPreferencesChanged = composer.changedInstance(preferences)
                    var onItalicChange = composer.rememberedValue()
                    if (italicPreferencesChanged || onItalicChange === policy) {
                        onItalicChange = `PlayerSheetsKt$$ExternalSyntheticLambda37`(preferences, 8)
                        composer.updateRememberedValue(onItalicChange)
                    }
                    CardKt.IconToggleButton(italicChecked, onItalicChange as Function1<Any?, Any?>, null, italicEnabled,
                        null, null, DraggablePanelKt.`lambda$665141443`, composer, 12582912, 116)
                    // A replace group wraps the loop, because the number of remember slots it uses
                    // depends on how many entries it draws.
                    composer.startReplaceGroup(908135969)
                    // Auto is left out, so every other justification entry gets one toggle, in
                    // declaration order.
                    for (justification in SubtitleJustification.entries.minus(SubtitleJustification.Auto)) {
                        // Only the entry equal to the derived justification is selected; when the
                        // derived value matches none of these entries, no toggle is selected.
                        val selected = (justificationState.value as SubtitleJustification?) == justification
                        val justificationEnabled = !(isLocked(justificationKeys) as Boolean)
                        val justificationPreferencesChanged = composer.changedInstance(preferences)
                        // The entry's ordinal is part of the key, so the remembered callback at
                        // each loop position is rebuilt if a different entry lands there.
                        val justificationChanged = composer.changed(justification.ordinal) or
                            justificationPreferencesChanged
                        var onJustificationChange = composer.rememberedValue()
                        if (justificationChanged || onJustificationChange === policy) {
                            onJustificationChange = `MpvHelpScreen$$ExternalSyntheticLambda14`(26, preferences,
                                justification)
                            composer.updateRememberedValue(onJustificationChange)
                        }
                        // Each toggle's icon is a remembered composable lambda that captures that
                        // iteration's justification entry.
                        CardKt.IconToggleButton(selected, onJustificationChange as Function1<Any?, Any?>, null,
                            justificationEnabled, null, null,
                            Expect_jvmKt.rememberComposableLambda(1191339119,
                                `ComposedModifierKt$$ExternalSyntheticLambda1`(29, justification), composer),
                            composer, 12582912, 116)
                    }
                    // Closes the replace group opened before the loop. false is passed because
                    // this is a group, not a layout node.
                    composer.end(false)
                    // A weighted spacer with fill enabled sits between the justification toggles
                    // and the reset button.
                    OffsetKt.Spacer(composer, LayoutWeightElement(1.0f, true))
                    // The reset button is enabled only when isLocked returns false for the reset
                    // key set.
                    val resetEnabled = !(isLocked(resetKeys) as Boolean)
                    val resetPreferencesChanged = composer.changedInstance(preferences)
                    var onReset = composer.rememberedValue()
                    if (resetPreferencesChanged || onReset === policy) {
                        onReset = `SubtitlesPreferencesScreen$$ExternalSyntheticLambda63`(preferences, 1)
                        composer.updateRememberedValue(onReset)
                    }
                    CardKt.TextButton(onReset as Function0<Any?>, null, resetEnabled, null, null, null,
                        DraggablePanelKt.`lambda$279028662`, composer, 805306368, 506)
                    // Closes the style row's layout node, which was opened after the scroll
                    // modifier was built.
                    composer.end(true)
                    composer.consume(SpacingKt.LocalSpacing)
                    // The font row gets 16 of horizontal padding, and its children are spaced 16
                    // apart.
                    val fontRowModifier = OffsetKt.`padding_VpY3zN4$default`(companion, 16.0f, 0.0f, 2)
                    composer.consume(SpacingKt.LocalSpacing)
                    val fontRowPolicy = RowKt.rowMeasurePolicy(Arrangement.SpacedAligned(16.0f, true,
                        `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), centerVertically, composer, 48)
                    val fontRowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val fontRowLocals = composer.currentCompositionLocalScope()
                    val fontRowMaterialized = ZIndexModifierKt.materializeModifier(composer, fontRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, fontRowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, fontRowLocals, setLocals)
                    `ChipKt$$ExternalSyntheticOutline0`.m(fontRowKeyHash, composer, setKeyHash, composer)
                    Updater.set_impl(composer, fontRowMaterialized, setModifier)
                    // A 32-size font-family icon leads the font row.
                    UuidKt.Icon_ww6aTOc(AppIcons.Shared.BrandFamily as AppIcon, null,
                        SizeKt.size_3ABfNKs(companion, 32.0f), 0L, composer, 432, 8)
                    // The font label is resolved in steps: a null or default font name becomes an
                    // empty string, and an empty string shows as "Default". Example: "Noto Sans"
                    // passes through unchanged.
                    var fontName = fontState.value as String?
                    // "sans-serif" is mpv's default font and is shown as the default entry
                    if (fontName == null || fontName == "sans-serif") {
                        fontName = null
                    }
                    if (fontName == null) {
                        fontName = ""
                    }
                    val fontLabel = if (fontName.length == 0) "Default" else fontName
                    // f9 holds the font list, which is copied into an immutable list before it
                    // reaches the drop-down.
                    val fonts = Strings.toImmutableList((f9.value as List<*>) as Iterable<*>)
                    val fontTitle = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.player_sheets_sub_typography_font,
                        composer)
                    val fontPreferencesChanged = composer.changedInstance(preferences)
                    var onFontSelected = composer.rememberedValue()
                    if (fontPreferencesChanged || onFontSelected === policy) {
                        onFontSelected = `PlayerSheetsKt$$ExternalSyntheticLambda37`(preferences, 3)
                        composer.updateRememberedValue(onFontSelected)
                    }
                    // Picking a font goes through the remembered preferences callback. f10.value
                    // is the drop-down's content function, and the menu is disabled when the font
                    // keys are locked.
                    SliderItemKt.ExposedTextDropDownMenu(fontLabel, fonts, fontTitle, onFontSelected as Function1<Any?, Any?>,
                        null, f10.value as Function2<Any?, Any?, Any?>, !(isLocked(fontKeys) as Boolean), composer, 0, 16)
                    // Closes the font row node; the sliders that follow are direct children of the
                    // outer column.
                    composer.end(true)
                    val fontSizeTitle = PlaylistDaoDeleteUpdateAdapter.stringResource(
                        R.string.player_sheets_sub_typography_font_size, composer)
                    // The font size falls back to the stored preference while the property is
                    // null. Example: property null and preference 55 give a value of 55 and a
                    // label of "55".
                    val fontSizeValue = fontSizeState.value as Int?
                    val fontSize = fontSizeValue ?: (preferences.fontSize.get() as Number).toInt()
                    val fontSizeLabel = fontSize.toString()
                    val fontSizeEnabled = !(isLocked(fontSizeKeys) as Boolean)
                    val fontSizePreferencesChanged = composer.changedInstance(preferences)
                    var onFontSizeChange = composer.rememberedValue()
                    if (fontSizePreferencesChanged || onFontSizeChange === policy) {
                        onFontSizeChange = `PlayerSheetsKt$$ExternalSyntheticLambda37`(preferences, 4)
                        composer.updateRememberedValue(onFontSizeChange)
                    }
                    // The trailing ints are passed unchanged to SliderItem.
                    SliderItemKt.SliderItem(fontSizeTitle, fontSize, fontSizeLabel, onFontSizeChange as Function1<Any?, Any?>,
                        100, null, 1, fontSizeEnabled, DraggablePanelKt.`_lambda$_713345986`, composer, 102260736, 32)
                    // The border-style control is drawn inside the preference-theme locals by a
                    // remembered lambda. That lambda holds the lock function, border-style keys,
                    // preferences, derived border-style state and Resources.
                    Icons.ProvidePreferenceLocals(null, PreferenceThemeKt.preferenceTheme_rJVHg3Y(16255, composer),
                        Expect_jvmKt.rememberComposableLambda(-592427508,
                            `MediaInfoActivity$$ExternalSyntheticLambda26`(isLocked, borderStyleKeys, preferences,
                                borderStyleState, resources, 11), composer), composer, 384, 1)
                    val borderSizeTitle = PlaylistDaoDeleteUpdateAdapter.stringResource(
                        R.string.player_sheets_sub_typography_border_size, composer)
                    // The value and the label both read outlineSizeState and fall back to the
                    // borderSize preference from the top of the branch, so they always agree.
                    val outlineSize = outlineSizeState.value as Int?
                    val borderSizeValue = outlineSize ?: (borderSize.get() as Number).toInt()
                    val outlineSizeForLabel = outlineSizeState.value as Int?
                    val borderSizeLabel = (outlineSizeForLabel ?: (borderSize.get() as Number).toInt()).toString()
                    val borderSizePreferencesChanged = composer.changedInstance(preferences)
                    var onBorderSizeChange = composer.rememberedValue()
                    if (borderSizePreferencesChanged || onBorderSizeChange === policy) {
                        onBorderSizeChange = `PlayerSheetsKt$$ExternalSyntheticLambda37`(preferences, 6)
                        composer.updateRememberedValue(onBorderSizeChange)
                    }
                    SliderItemKt.SliderItem(borderSizeTitle, borderSizeValue, borderSizeLabel,
                        onBorderSizeChange as Function1<Any?, Any?>, 20, null, 0,
                        !(isLocked(borderSizeKeys) as Boolean), DraggablePanelKt.`_lambda$_1156020619`,
                        composer, 100687872, 96)
                    // The shadow-offset slider is the last child of the outer column.
                    val shadowOffsetTitle = PlaylistDaoDeleteUpdateAdapter.stringResource(
                        R.string.player_sheets_subtitles_shadow_offset, composer)
                    // The value is clamped to -20..20, the same numbers passed to the slider
                    // below. Example: 25 becomes 20, and -3 stays -3 and is labelled "-3".
                    val shadowOffsetValue = (shadowOffset.value as Number).toInt().coerceIn(-20, 20)
                    val shadowOffsetShown = (shadowOffset.value as Number).toInt().coerceIn(-20, 20)
                    // Positive offsets are labelled with an explicit plus sign
                    val shadowOffsetLabel = if (shadowOffsetShown > 0) `IntIntPair$$ExternalSyntheticOutline0`.m(shadowOffsetShown, "+")
                    else shadowOffsetShown.toString()
                    val shadowOffsetEnabled = !(isLocked(shadowOffsetKeys) as Boolean)
                    // The callback holds the shadowOffset state object, so it is rebuilt whenever
                    // that object is replaced (when mpv's value changes) or when the preferences
                    // change.
                    val shadowOffsetInputsChanged = composer.changed(shadowOffset) or composer.changedInstance(preferences)
                    var onShadowOffsetChange = composer.rememberedValue()
                    if (shadowOffsetInputsChanged || onShadowOffsetChange === policy) {
                        onShadowOffsetChange = `SubtitleSettingsTypographyCardKt$$ExternalSyntheticLambda6`(preferences,
                            shadowOffset, 0)
                        composer.updateRememberedValue(onShadowOffsetChange)
                    }
                    SliderItemKt.SliderItem(shadowOffsetTitle, shadowOffsetValue, shadowOffsetLabel,
                        onShadowOffsetChange as Function1<Any?, Any?>, 20, null, -20, shadowOffsetEnabled,
                        DraggablePanelKt.`lambda$1274729846`, composer, 102260736, 32)
                    // Closes the outer column node opened at the start of this branch.
                    composer.end(true)
                } else {
                    // On skip, the column's previous output is reused without reading any flow or
                    // preference.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
