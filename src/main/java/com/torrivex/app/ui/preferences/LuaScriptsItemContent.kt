/*
 * Supplies the per-item composable body for three lazy lists, picked by classId: Lua script toggle
 * cards (0), song grid cards (1) and synced lyrics lines (anything else). The public constructors
 * pack each list's inputs into the same eight fields, so what a field holds depends on classId,
 * and invoke casts each field back before use. Each branch merges the caller's changed flags with
 * the composer's own checks of the scope and index. It then skips the item or reads items[index],
 * caches click or toggle handlers in remembered slots, and emits the card. The lyrics branch also
 * derives a text and translation pair, animates alpha, scale, blur and colour by distance from the
 * active line, and builds its own column node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.compose.animation.SingleValueAnimationKt
import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.animation.core.ArcSplineKt
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.EasingKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.StaticProvidableCompositionLocal
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.`copy_wmQWz5c$default`
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.compareTo_0680j_4
import androidx.navigation3.runtime.NavBackStack
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.domain.lyrics.Lyrics
import com.torrivex.app.domain.lyrics.SyncedLine
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.LyricsTranslationDisplayMode
import com.torrivex.app.ui.browser.music.MusicLibraryContentKt
import com.torrivex.app.ui.browser.music.MusicSong
import com.torrivex.app.ui.browser.music.MusicSongAction
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.lua.LuaScriptsUiKt
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.controls.LyricsGraphicsLayerBlock
import com.torrivex.app.ui.player.controls.components.LyricsLineClickHandler
import com.torrivex.app.ui.player.controls.components.LyricsWordsContent
import com.torrivex.app.ui.theme.fontFamilyForText
import kotlin.math.abs

/**
 * Item content shared by three lazy lists, chosen by [classId]:
 * 0 = Lua script cards, 1 = song grid cards, anything else = lyrics lines.
 */
class LuaScriptsItemContent private constructor(
    val classId: Int,
    val items: List<*>,
    val selectedScripts: Any?,
    val storageLocation: Any?,
    val context: Any?,
    val scriptsListEnabled: Boolean,
    val preferences: Any?,
    val backStack: Any?
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Song grid form with classId 1: selectedScripts holds the SelectionManager, storageLocation
     * holds onClick, context holds onLongClick, scriptsListEnabled holds isPlaying, preferences
     * holds currentPath and backStack holds currentTitle; items must hold MusicSong values.
     */
    constructor(
        items: List<*>,
        selectionManager: SelectionManager,
        onClick: Function1<*, *>,
        onLongClick: Function1<*, *>,
        isPlaying: Boolean,
        currentPath: String?,
        currentTitle: String?
    ) : this(1, items, selectionManager, onClick, onLongClick, isPlaying, currentPath, currentTitle)

    /**
     * Lyrics form with classId 2: selectedScripts holds the lyrics UI state, storageLocation holds
     * onLineClick, context holds the translation display mode, scriptsListEnabled holds expanded,
     * preferences holds the Lyrics and backStack holds the playback state; items must hold
     * SyncedLine values.
     */
    constructor(
        items: List<*>,
        onLineClick: Function0<*>,
        expanded: Boolean,
        lyricsUiState: MutableState<*>,
        translationDisplayMode: State<*>,
        lyrics: Lyrics,
        playbackState: State<*>
    ) : this(2, items, lyricsUiState, onLineClick, translationDisplayMode, expanded, lyrics, playbackState)

    /**
     * Lua script form with classId 0, the only form where every field keeps the meaning its name
     * gives; items must hold script names as String.
     */
    constructor(
        items: List<*>,
        scriptsListEnabled: Boolean,
        selectedScripts: MutableState<*>,
        context: Context,
        preferences: AdvancedPreferences,
        storageLocation: MutableState<*>,
        backStack: NavBackStack<*>
    ) : this(0, items, selectedScripts, storageLocation, context, scriptsListEnabled, preferences, backStack)

    /**
     * Called with the item scope, the item index, the composer and the caller's changed flags, and
     * returns Unit in every branch; a field or item holding the wrong type for the chosen branch
     * fails at its cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Marker the composer returns for a remembered slot that was never filled; each cached
        // handler below is built when its slot still holds it.
        val empty = Composer.Companion.Empty
        when (classId) {
            0 -> {
                val itemScope = scope as LazyItemScopeImpl
                val index = (indexArg as Number).toInt()
                val composer = composerArg as GapComposer
                val changed = (changedArg as Number).toInt()
                val advancedPreferences = this.preferences as AdvancedPreferences
                val appContext = this.context as Context
                val selected = this.selectedScripts as MutableState<*>
                // When the caller left the bits under mask 6 clear, the composer compares
                // itemScope itself and merges 4 if it changed or 2 if it did not.
                var dirty = if ((changed and 6) == 0) {
                    changed or (if (composer.changed(itemScope)) 4 else 2)
                } else {
                    changed
                }
                // The index is handled the same way under mask 0x30, merging 32 when it changed
                // and 16 otherwise.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // When shouldExecute declines, skipToGroupEnd keeps the item's previous output
                // instead of emitting it again.
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val scriptName = items[index] as String
                    composer.startReplaceGroup(-2040827387)
                    // A script counts as enabled only when its name is in the set held by
                    // selectedScripts.
                    val isEnabled = (selected.value as Set<*>).contains(scriptName)
                    // The toggle handler is rebuilt only when the state, context, preferences or
                    // script name changed, or on first composition, so recomposing with the same
                    // inputs keeps the same handler instance.
                    val invalid = composer.changed(selected) or composer.changedInstance(appContext) or
                        composer.changedInstance(advancedPreferences) or composer.changed(scriptName)
                    var onToggle = composer.rememberedValue()
                    if (invalid || onToggle === empty) {
                        onToggle = LuaScriptToggleAction(scriptName, appContext, advancedPreferences, selected, 0)
                        composer.updateRememberedValue(onToggle)
                    }
                    // The card's action content is a composable lambda remembered under a fixed
                    // key and built from the storage location state, the context, the script name
                    // and the back stack.
                    val actions = Expect_jvmKt.rememberComposableLambda(
                        -2029668598,
                        LuaScriptCardActions(
                            storageLocation as MutableState<*>,
                            appContext,
                            scriptName,
                            backStack as NavBackStack<*>
                        ),
                        composer
                    )
                    // The name, the enabled flag and the list-wide scriptsListEnabled flag drive
                    // the card; null fills its fifth parameter.
                    LuaScriptsUiKt.LuaScriptToggleCard(
                        scriptName,
                        isEnabled,
                        scriptsListEnabled,
                        onToggle as Function0<Unit>,
                        null,
                        actions,
                        composer,
                        196608,
                        16
                    )
                    // Closes the replace group opened before the card.
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val itemScope = scope as LazyGridItemScopeImpl
                val index = (indexArg as Number).toInt()
                val composer = composerArg as GapComposer
                val changed = (changedArg as Number).toInt()
                // In this branch context carries onLongClick and storageLocation carries onClick.
                val onLongClick = this.context as Function1<*, *>
                val onClick = this.storageLocation as Function1<*, *>
                var dirty = if ((changed and 6) == 0) {
                    changed or (if (composer.changed(itemScope)) 4 else 2)
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val song = items[index] as MusicSong
                    composer.startReplaceGroup(132533235)
                    val selected = (selectedScripts as SelectionManager).isSelected(song)
                    // Now-playing is decided from the song plus isPlaying, currentPath and
                    // currentTitle, which sit in scriptsListEnabled, preferences and backStack.
                    val nowPlaying = MusicLibraryContentKt.`SongsTabContent$isNowPlaying`(
                        song,
                        scriptsListEnabled,
                        preferences as String?,
                        backStack as String?
                    )
                    // The click action is rebuilt when onClick or the song changed; the two
                    // rememberedValue calls read consecutive slots, so their order must stay
                    // fixed.
                    val clickInvalid = composer.changed(onClick) or composer.changed(song)
                    var clickAction = composer.rememberedValue()
                    if (clickInvalid || clickAction === empty) {
                        clickAction = MusicSongAction(onClick as (MusicSong) -> Unit, song, 0)
                        composer.updateRememberedValue(clickAction)
                    }
                    val longClickInvalid = composer.changed(onLongClick) or composer.changed(song)
                    var longClickAction = composer.rememberedValue()
                    if (longClickInvalid || longClickAction === empty) {
                        // Built like the click action, with onLongClick and 5 as the last argument
                        // instead of 0.
                        longClickAction = MusicSongAction(onLongClick as (MusicSong) -> Unit, song, 5)
                        composer.updateRememberedValue(longClickAction)
                    }
                    MusicLibraryContentKt.SongGridCard(
                        song,
                        selected,
                        nowPlaying,
                        clickAction as Function0<Unit>,
                        longClickAction as Function0<Unit>,
                        composer,
                        0
                    )
                    // Closes the replace group opened before the grid card.
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val itemScope = scope as LazyItemScopeImpl
                val index = (indexArg as Number).toInt()
                val composer = composerArg as GapComposer
                val changed = (changedArg as Number).toInt()
                // In this branch storageLocation carries onLineClick, context the translation
                // display mode and selectedScripts the lyrics UI state.
                val onLineClick = this.storageLocation as Function0<*>
                val displayModeState = this.context as State<*>
                val uiState = this.selectedScripts as MutableState<*>
                var dirty = if ((changed and 6) == 0) {
                    changed or (if (composer.changed(itemScope)) 4 else 2)
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val line = items[index] as SyncedLine
                    composer.startReplaceGroup(-825861582)
                    // Only the line whose index equals activeLineIndex is active, so a negative
                    // activeLineIndex leaves every line inactive.
                    val isActive = index == (uiState.value as PlayerViewModel.LyricsUiState).activeLineIndex
                    val text = line.line
                    val translation = line.translation
                    val displayMode = displayModeState.value as LyricsTranslationDisplayMode
                    // The split result is cached and recomputed only when the text, the
                    // translation or the mode's ordinal changed.
                    val splitInvalid = composer.changed(text) or composer.changed(translation) or
                        composer.changed(displayMode.ordinal)
                    var parts = composer.rememberedValue()
                    if (splitInvalid || parts === empty) {
                        val trimmedTranslation = translation?.trim()
                        // Main text and optional second line: the translation, or a line split on "\n", " / " or " | "
                        parts = if (displayModeState.value as LyricsTranslationDisplayMode ==
                            LyricsTranslationDisplayMode.Replace &&
                            trimmedTranslation != null && !trimmedTranslation.isBlank()
                        ) {
                            // Replace mode with a non-blank translation shows the translation
                            // alone, e.g. text "Hola" with translation "Hello" gives ("Hello",
                            // null).
                            Pair(trimmedTranslation, null)
                        } else if (trimmedTranslation != null && !trimmedTranslation.isBlank() &&
                            !trimmedTranslation.equals(text.trim(), ignoreCase = true)
                        ) {
                            // Otherwise a non-blank translation that differs from the text,
                            // ignoring case, becomes the second part; a translation equal to the
                            // text, such as "Hello" against " hello ", is dropped and the text is
                            // split instead.
                            Pair(text.trim(), trimmedTranslation)
                        } else if (text.contains("\n")) {
                            // A limit of 2 splits only at the first separator, so "a\nb\nc" gives
                            // ("a", "b\nc").
                            val split = text.split("\n", limit = 2)
                            Pair(split[0].trim(), split.getOrNull(1)?.trim())
                        } else if (text.contains(" / ")) {
                            // This is checked only when the text has no newline, e.g. "Hola /
                            // Hello" gives ("Hola", "Hello").
                            val split = text.split(" / ", limit = 2)
                            Pair(split[0].trim(), split.getOrNull(1)?.trim())
                        } else if (text.contains(" | ")) {
                            // This is the last separator tried; a text with none falls through to
                            // the trimmed text alone.
                            val split = text.split(" | ", limit = 2)
                            Pair(split[0].trim(), split.getOrNull(1)?.trim())
                        } else {
                            Pair(text.trim(), null)
                        }
                        composer.updateRememberedValue(parts)
                    }
                    val pair = parts as Pair<*, *>
                    var first = pair.first as String
                    val second = pair.second as String?
                    val blank = first.isBlank()
                    // A blank main part shows ". . ." as a placeholder, while blank stays true so
                    // the word-by-word layout is never used for it.
                    if (blank) {
                        first = ". . ."
                    }
                    // A second part that is null or blank produces no translation row.
                    val hasTranslation = second != null && !second.isBlank()
                    // Distance is 0 when no line is active, so every line then takes alpha 0.34,
                    // because isActive is false and 0 matches neither 1 nor 2.
                    val distance = if ((uiState.value as PlayerViewModel.LyricsUiState).activeLineIndex >= 0) {
                        abs(index - (uiState.value as PlayerViewModel.LyricsUiState).activeLineIndex)
                    } else {
                        0
                    }
                    val targetAlpha = if (isActive) 1.0f else if (distance == 1) 0.74f else if (distance == 2) 0.52f else 0.34f
                    // A line becoming active animates over 320 ms and the others over 460 ms, both
                    // with FastOutSlowInEasing.
                    val alphaDuration = if (isActive) 320 else 460
                    val easing: androidx.compose.animation.core.Easing = EasingKt.FastOutSlowInEasing
                    val alphaState = AnimateAsStateKt.animateFloatAsState(
                        targetAlpha,
                        ArcSplineKt.`tween$default`(alphaDuration, 0, easing, 2),
                        "LineAlpha",
                        composer,
                        3072,
                        20
                    )
                    // Active lines spring toward scale 1.025 and the others toward 0.985.
                    val scaleState = AnimateAsStateKt.animateFloatAsState(
                        if (isActive) 1.025f else 0.985f,
                        ArcSplineKt.`spring$default`(0.86f, 220.0f, null, 4),
                        "LineScale",
                        composer,
                        3120,
                        20
                    )
                    // Lines next to the active one get a slight blur
                    val blurRadius = if (!isActive && (uiState.value as PlayerViewModel.LyricsUiState).activeLineIndex >= 0) {
                        if (distance == 1) {
                            0.6f
                        } else if (distance == 2) {
                            1.0f
                        } else {
                            0.0f
                        }
                    } else {
                        0.0f
                    }
                    // The blur radius animates over 420 ms with the same easing.
                    val blurState = AnimateAsStateKt.animateDpAsState_AjpBEmI(
                        blurRadius,
                        ArcSplineKt.`tween$default`(420, 0, easing, 2),
                        "LineBlur",
                        composer,
                        384,
                        8
                    )
                    val local = MaterialThemeKt._localMaterialTheme
                    val onSurface = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface
                    // The inactive colour is a copy of onSurface built with 0.62f, while the
                    // active line animates toward plain onSurface over 250 ms.
                    val dimmed = Color.`copy_wmQWz5c$default`(
                        0.62f,
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface
                    )
                    val targetColor = if (isActive) onSurface else dimmed
                    val colorState = SingleValueAnimationKt.animateColorAsState_euL9pac(
                        targetColor,
                        ArcSplineKt.`tween$default`(250, 0, null, 6),
                        "LineColor",
                        composer,
                        432,
                        8
                    )
                    val companion = Modifier.Companion
                    val fillModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    // The blur modifier is added only while the animated radius is above zero, so
                    // a settled line with no blur carries no blur modifier; the radius is used for
                    // both axes with an 8 dp rounded edge.
                    val blurModifier = if (Dp.compareTo_0680j_4((blurState.value as Dp).value, 0.0f) > 0) {
                        val radius = (blurState.value as Dp).value
                        BlurKt.blur_1fqS_gw(companion, radius, radius, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(8.0f))
                    } else {
                        companion
                    }
                    val lineModifier = fillModifier.then(blurModifier)
                    // The graphics layer block reads the alpha and scale states and is rebuilt
                    // only when those state objects differ.
                    val layerInvalid = composer.changed(alphaState) or composer.changed(scaleState)
                    var layerBlock = composer.rememberedValue()
                    if (layerInvalid || layerBlock === empty) {
                        layerBlock = LyricsGraphicsLayerBlock(alphaState, scaleState)
                        composer.updateRememberedValue(layerBlock)
                    }
                    // The 8 dp rounded clip is applied after the graphics layer in the chain.
                    val clippedModifier = BlurKt.clip(
                        ColorKt.graphicsLayer(lineModifier, layerBlock as Function1<Any?, Unit>),
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(8.0f)
                    )
                    // The click handler is keyed on onLineClick, the expanded flag and the line
                    // instance.
                    val clickInvalid = composer.changed(onLineClick) or composer.changed(scriptsListEnabled) or
                        composer.changedInstance(line)
                    var clickAction = composer.rememberedValue()
                    if (clickInvalid || clickAction === empty) {
                        clickAction = LyricsLineClickHandler(onLineClick, scriptsListEnabled, line)
                        composer.updateRememberedValue(clickAction)
                    }
                    // Padding of 6 and 4 comes after clickable in the modifier chain.
                    val clickModifier = OffsetKt.padding_VpY3zN4(
                        ImageKt.`clickable_oSLSa3U$default`(15, clippedModifier, null, clickAction as Function0<Unit>, false),
                        6.0f,
                        4.0f
                    )
                    val horizontal: Alignment.Horizontal = Alignment.Companion.CenterHorizontally
                    // The column stacks its children from the top and centres them horizontally.
                    val measurePolicy: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, horizontal, composer, 48)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, clickModifier)
                    // A layout node is created on first insertion and reused afterwards; its
                    // measure policy, composition locals, key hash and modifier are then written,
                    // and composer.end(true) below closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    // The word-by-word and plain-text branches each open their own replace group,
                    // so switching between them replaces the content instead of reusing it.
                    if (isActive && !blank && !(line.words as Collection<*>?).isNullOrEmpty()) {
                        // Active line with word timings is laid out word by word
                        composer.startReplaceGroup(500543613)
                        val wordsModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                        val overflow: androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical = OffsetKt.Center
                        // Words are centred in a full-width FlowRow, and LyricsWordsContent
                        // receives the line, the Lyrics from preferences, the index, the playback
                        // state from backStack, onSurface and the expanded flag.
                        OffsetKt.FlowRow(
                            wordsModifier,
                            overflow,
                            overflow,
                            null,
                            0,
                            0,
                            Expect_jvmKt.rememberComposableLambda(
                                -1988901168,
                                LyricsWordsContent(
                                    line,
                                    preferences as Lyrics,
                                    index,
                                    backStack as State<*>,
                                    onSurface,
                                    scriptsListEnabled
                                ),
                                composer
                            ),
                            composer,
                            1573302,
                            56
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(501872645)
                        val color = (colorState.value as Color).value
                        // Sizes are 30 when active and expanded, 26 when only active, 24 when only
                        // expanded and 22 otherwise, each passed through getSp.
                        val fontSize = if (isActive && scriptsListEnabled) {
                            PlaylistDaoDeleteUpdateAdapter.getSp(30)
                        } else if (isActive) {
                            PlaylistDaoDeleteUpdateAdapter.getSp(26)
                        } else if (scriptsListEnabled) {
                            PlaylistDaoDeleteUpdateAdapter.getSp(24)
                        } else {
                            PlaylistDaoDeleteUpdateAdapter.getSp(22)
                        }
                        // The active line uses Black weight and other lines ExtraBold, and the
                        // font family is chosen from the displayed text.
                        val weight: FontWeight = if (isActive) FontWeight.Black else FontWeight.ExtraBold
                        val family: FontFamily = fontFamilyForText(first)
                        TextKt.Text_Nvy7gAk(
                            first, SizeKt.fillMaxWidth(companion, 1.0f), color, fontSize.packedValue, null, weight,
                            family, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, composer, 48, 0,
                            260904
                        )
                        composer.end(false)
                    }
                    if (hasTranslation) {
                        composer.startReplaceGroup(502704530)
                        // The translation colour targets onSurface copied with 0.85f when active,
                        // or else the dimmed colour copied again with 0.7f, and animates over 250
                        // ms.
                        val translationColorState = SingleValueAnimationKt.animateColorAsState_euL9pac(
                            if (isActive) {
                                Color.`copy_wmQWz5c$default`(0.85f, onSurface)
                            } else {
                                Color.`copy_wmQWz5c$default`(0.7f, dimmed)
                            },
                            ArcSplineKt.`tween$default`(250, 0, null, 6),
                            "TranslationColor",
                            composer,
                            432,
                            8
                        )
                        // A 2 dp spacer separates the main row from the translation row.
                        OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 2.0f))
                        val translationText = second ?: ""
                        val color = (translationColorState.value as Color).value
                        // The translation is 18 when active and 16 otherwise, whatever the
                        // expanded flag.
                        val fontSize = if (isActive) {
                            PlaylistDaoDeleteUpdateAdapter.getSp(18)
                        } else {
                            PlaylistDaoDeleteUpdateAdapter.getSp(16)
                        }
                        val weight: FontWeight = FontWeight.Bold
                        val family: FontFamily = fontFamilyForText(second ?: "")
                        TextKt.Text_Nvy7gAk(
                            translationText, SizeKt.fillMaxWidth(companion, 1.0f), color, fontSize.packedValue, null, weight,
                            family, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, composer, 1572912, 0,
                            260904
                        )
                        composer.end(false)
                    } else {
                        // An empty group keeps a group at this position when the line has no
                        // translation row.
                        composer.startReplaceGroup(503534834)
                        composer.end(false)
                    }
                    // Closes the layout node first, then the replace group opened for the line.
                    composer.end(true)
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
