/*
 * Implements three composable bodies in one Function3, where classId is fixed by the chosen
 * secondary constructor and picks what invoke emits. Id 0 draws the Lua runtime status card, id 1
 * draws the video compression result screen, and any other id draws one mpv config override row
 * with a tri-state checkbox. The four payload fields are untyped and are cast back in invoke to
 * the types the matching constructor accepted. invoke takes the composer as its second argument
 * and the changed bit flags as its third, and only body 1 reads the first argument, as padding.
 * Each body either emits its nodes and groups with balanced start and end calls or skips to the
 * group end.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.layout.internal.InlineClassHelperKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.getColorScheme
import androidx.compose.material3.getTypography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.font.FontWeight
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.MpvConfigOverride
import com.torrivex.app.ui.browser.dialogs.SortDialogKt
import com.torrivex.app.ui.browser.dialogs.VideoCompressorOverlayCardContent
import com.torrivex.app.ui.browser.dialogs.VideoCompressorUiState
import com.torrivex.app.ui.lua.LuaScriptsCatalogState
import com.torrivex.app.ui.lua.LuaScriptsUiKt
import com.torrivex.app.ui.theme.AppShapeScale
import me.zhanghai.compose.preference.`TextFieldPreferenceKt$$ExternalSyntheticLambda4`

// One composable lambda class shared by three call sites; classId selects which body runs.
class LuaScriptsScreenLambda8 private constructor(
    val classId: Int,
    val amount: Int,
    val state: Any?,
    val firstExtra: Any?,
    val secondExtra: Any?,
    val thirdExtra: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Selects body 1, the compression result screen. Here amount is the reduction percent, and a
     * line for it is shown only when amount is positive. The three callbacks are stored in the
     * order text button, filled button, tonal button.
     */
    constructor(
        amount: Int,
        state: VideoCompressorUiState,
        onTextButtonClick: Function0<*>,
        onButtonClick: Function0<*>,
        onTonalButtonClick: Function0<*>,
    ) : this(1, amount, state, onTextButtonClick, onButtonClick, onTonalButtonClick)

    /**
     * Selects body 0. amount goes straight to LuaRuntimeStatusCard together with the catalog's
     * script count, and the two MutableStates are read on every run of the body.
     */
    constructor(
        amount: Int,
        state: LuaScriptsCatalogState,
        preferences: AdvancedPreferences,
        runtimeState: MutableState<*>,
        messageState: MutableState<*>,
    ) : this(0, amount, state, preferences, runtimeState, messageState)

    /**
     * Selects body 2. The parameter order differs from the other constructors, with amount last.
     * amount is the number of the override's options counted as set and is shown as amount over
     * the total option count.
     */
    constructor(
        state: ToggleableState,
        onChange: Function1<*, *>,
        set: Set<*>,
        override: MpvConfigOverride,
        amount: Int,
    ) : this(2, amount, state, onChange, set, override)

    /**
     * Always returns Unit. p2 must be the GapComposer and p3 the Int changed flags, because every
     * branch casts them without checks. p1 is only cast in body 1, where it must be PaddingValues.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Composer.Empty marks a remembered slot that has never been written, so comparing against
        // it with === decides whether a value must be created the first time.
        val empty = Composer.Companion.Empty
        // The node setters and LayoutNode.Constructor are captured once here because every layout
        // node emitted below uses the same create-or-reuse and set sequence.
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val constructor = LayoutNode.Constructor
        val companion = Modifier.Companion
        val unit = Unit
        // Any id other than 0 or 1 falls to the override-row body, so an unknown id renders that
        // row rather than failing on the id.
        when (classId) {
            0 -> {
                val catalogState = state as LuaScriptsCatalogState
                val preferences = firstExtra as AdvancedPreferences
                val runtimeState: State<*> = secondExtra as MutableState<*>
                val messageState: State<*> = thirdExtra as MutableState<*>
                val composer = p2 as GapComposer
                val changed = p3 as Int
                // The body runs unless the flags allow skipping. For example, changed = 16 gives
                // 16 and 0x11 = 16, so the second argument is false and a skip becomes possible.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val runtimeEnabled = runtimeState.value as Boolean
                    // A blank message counts as no message, so a value of only spaces gives
                    // hasMessage false.
                    val hasMessage = !(messageState.value as String).isBlank()
                    val size = catalogState.availableScripts.size
                    val enableLuaScripts = preferences.enableLuaScripts
                    // The setter is remembered so the card does not get a new lambda on every
                    // recomposition. It is rebuilt only when the enableLuaScripts preference
                    // object itself changes, or the first time the slot is Empty.
                    val changedInstance = composer.changedInstance(enableLuaScripts)
                    var remembered = composer.rememberedValue()
                    if (changedInstance || remembered === empty) {
                        // The bound reference writes through to the preference, so toggling in the
                        // card updates enableLuaScripts directly.
                        val setter: Any = enableLuaScripts::set
                        composer.updateRememberedValue(setter)
                        remembered = setter
                    }
                    val onToggle = remembered as Function1<*, *>
                    // The card gets the runtime flag, the message flag, amount, and
                    // availableScripts.size. For example, 3 available scripts gives size 3.
                    LuaScriptsUiKt.LuaRuntimeStatusCard(runtimeEnabled, hasMessage, amount, size, onToggle, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val compressorState = state as VideoCompressorUiState
                val onTextButtonClick = firstExtra as Function0<*>
                val onButtonClick = secondExtra as Function0<*>
                val onTonalButtonClick = thirdExtra as Function0<*>
                val values = p1 as PaddingValues
                val composer = p2 as GapComposer
                var changed = p3 as Int
                // When neither of the bits in 6 is set, the padding's change state is computed
                // here. 4 means changed and 2 means unchanged. For example, changed = 0 with new
                // padding becomes 4.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(values)) 4 else 2)
                }
                // Skipping needs changed and 0x13 to equal 18. With changed = 4 the result is 0,
                // so the body runs. With changed = 18 (unchanged padding plus bit 16) the body may
                // be skipped.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The outer box fills all available space inside the scaffold padding and
                    // centers its single child, the content column.
                    val modifier = OffsetKt.padding(SizeKt.FillWholeMaxSize, values)
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
                    // The box node sequence: start a reusable node, create it when inserting or
                    // reuse it otherwise, then set policy, locals, key hash and modifier. This
                    // node is closed by the last end(true) at the bottom of the body.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, map, setResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    // The column is limited to a width of at most 640 and padded 24 on each side,
                    // so the content stays narrow on wide screens.
                    val columnModifier = OffsetKt.padding_3ABfNKs(
                        SizeKt.`widthIn_VpY3zN4$default`(companion, 0.0f, 640.0f, 1), 24.0f
                    )
                    val horizontal = Alignment.Companion.CenterHorizontally
                    // Children are spaced 16 apart and centered horizontally. This column is
                    // closed by the first of the two final end(true) calls.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(16.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        horizontal, composer, 54
                    )
                    val columnHashCode = composer.compositeKeyHashCode.hashCode()
                    val columnMap = composer.currentCompositionLocalScope()
                    val columnMaterialized = ZIndexModifierKt.materializeModifier(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, columnMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, columnHashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, columnMaterialized, setModifier)
                    val primaryContainer = MaterialTheme.getColorScheme(composer).primaryContainer
                    val onPrimaryContainer = MaterialTheme.getColorScheme(composer).onPrimaryContainer
                    // A full-shape surface in the primary container colors comes first, with its
                    // content taken from SortDialogKt.surfaceContent.
                    SurfaceKt.Surface_T9BRK9s(
                        null, AppShapeScale.full, primaryContainer, onPrimaryContainer, 0.0f,
                        0.0f, null, SortDialogKt.surfaceContent, composer, 12582912, 113
                    )
                    val batch = compressorState.isBatch
                    val totalSavedBytes = compressorState.totalSavedBytes
                    // The headline depends only on isBatch. For example, a single file gives
                    // "Compression Complete!".
                    val title = if (batch) "Batch Compression Complete!" else "Compression Complete!"
                    val headlineMedium = MaterialTheme.getTypography(composer).headlineMedium
                    TextKt.Text_Nvy7gAk(
                        title, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false,
                        0, 0, headlineMedium, composer, 1572864, 0, 131006
                    )
                    // Each branch opens a replace group with its own key and closes it with
                    // end(false), so switching between batch and single mode replaces the content
                    // rather than reusing it.
                    if (compressorState.isBatch) {
                        composer.startReplaceGroup(102759587)
                        // In batch mode only the completed count is shown. For example,
                        // queueCompletedCount 4 gives "4 videos saved".
                        val savedText = "${compressorState.queueCompletedCount} videos saved"
                        val titleMedium = MaterialTheme.getTypography(composer).titleMedium
                        TextKt.Text_Nvy7gAk(
                            savedText, null, MaterialTheme.getColorScheme(composer).onSurfaceVariant, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, titleMedium, composer, 0, 0,
                            131066
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(102974975)
                        // In single mode the original and new sizes are both formatted with
                        // formatCompressionFileSize and joined with an arrow.
                        val sizeText = SortDialogKt.formatCompressionFileSize(compressorState.originalSize) +
                            " -> " + SortDialogKt.formatCompressionFileSize(compressorState.newFileSize)
                        val titleMedium = MaterialTheme.getTypography(composer).titleMedium
                        TextKt.Text_Nvy7gAk(
                            sizeText, null, MaterialTheme.getColorScheme(composer).onSurfaceVariant, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, titleMedium, composer, 0, 0,
                            131066
                        )
                        // A reduction of 0 or less shows nothing, but an empty group with its own
                        // key is still opened so the group structure stays stable. For example,
                        // amount 35 formats compressor_reduction_percent with 35.
                        if (amount > 0) {
                            composer.startReplaceGroup(103240490)
                            val reductionText = PlaylistDaoDeleteUpdateAdapter.stringResource(
                                R.string.compressor_reduction_percent, arrayOf<Any>(amount), composer
                            )
                            val reductionStyle = MaterialTheme.getTypography(composer).titleMedium
                            TextKt.Text_Nvy7gAk(
                                reductionText, null, MaterialTheme.getColorScheme(composer).primary, 0L, null,
                                null, null, 0L, null, null, 0L, 0, false, 0, 0, reductionStyle, composer, 0, 0,
                                131066
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(103459970)
                            composer.end(false)
                        }
                        // Closes the outer single-mode group opened before the size text. The
                        // reduction groups are nested inside it.
                        composer.end(false)
                    }
                    // The total-saved line needs both the showStorageSaved flag and a positive
                    // byte count. A total of 0 hides it even when the flag is set.
                    if (compressorState.showStorageSaved && totalSavedBytes > 0L) {
                        composer.startReplaceGroup(103556008)
                        val totalText = PlaylistDaoDeleteUpdateAdapter.stringResource(
                            R.string.compressor_total_saved,
                            arrayOf<Any>(SortDialogKt.formatCompressionFileSize(totalSavedBytes)), composer
                        )
                        val titleMedium = MaterialTheme.getTypography(composer).titleMedium
                        TextKt.Text_Nvy7gAk(
                            totalText, null, MaterialTheme.getColorScheme(composer).primary, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, titleMedium, composer, 0, 0, 131066
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(103775426)
                        composer.end(false)
                    }
                    val f = 1.0f
                    // A full-width details card, always shown, on surfaceContainerLow. Its content
                    // is VideoCompressorOverlayCardContent variant 2, remembered under a fixed
                    // key.
                    CardKt.ElevatedCard(
                        SizeKt.fillMaxWidth(companion, 1.0f), null,
                        CardKt.elevatedCardColors_ro_MJ88(MaterialTheme.getColorScheme(composer).surfaceContainerLow, composer),
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            387832027, VideoCompressorOverlayCardContent(2, compressorState), composer
                        ),
                        composer, 24582, 10
                    )
                    // The warnings card uses errorContainer and variant 3 content, and appears
                    // only when the warnings collection is not empty.
                    if (!compressorState.warnings.isEmpty()) {
                        composer.startReplaceGroup(104624206)
                        CardKt.ElevatedCard(
                            SizeKt.fillMaxWidth(companion, 1.0f), null,
                            CardKt.elevatedCardColors_ro_MJ88(MaterialTheme.getColorScheme(composer).errorContainer, composer),
                            null,
                            Expect_jvmKt.rememberComposableLambda(
                                837100206, VideoCompressorOverlayCardContent(3, compressorState), composer
                            ),
                            composer, 24582, 10
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(105381474)
                        composer.end(false)
                    }
                    // The two action buttons are shown only for a single file. In batch mode an
                    // empty group takes their place.
                    if (!compressorState.isBatch) {
                        composer.startReplaceGroup(105441335)
                        val rowModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                        // The row spaces the buttons 12 apart and aligns them to the top. The row
                        // node is closed by the end(true) after the tonal button.
                        val rowPolicy = RowKt.rowMeasurePolicy(
                            Arrangement.SpacedAligned(12.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                            Alignment.Companion.Top, composer, 6
                        )
                        val rowHashCode = composer.compositeKeyHashCode.hashCode()
                        val rowMap = composer.currentCompositionLocalScope()
                        val rowMaterialized = ZIndexModifierKt.materializeModifier(composer, rowModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, rowMap, setResolvedCompositionLocals)
                        Updater.set_impl(composer, rowHashCode, setCompositeKeyHash)
                        Updater.reconcile_impl(composer)
                        Updater.set_impl(composer, rowMaterialized, setModifier)
                        if (!(1.0f > 0.0)) {
                            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                        }
                        // Both buttons get weight 1 with fill, so they split the row's width
                        // equally.
                        val element = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                        val largeIncreased = AppShapeScale.largeIncreased
                        // The filled button calls onButtonClick and shows
                        // SortDialogKt.buttonContent, with the largeIncreased shape shared with
                        // the tonal button.
                        CardKt.Button(
                            onButtonClick, element, false, largeIncreased, null, null, null, null,
                            SortDialogKt.buttonContent, composer, 805306368, 500
                        )
                        if (!(1.0f > 0.0)) {
                            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                        }
                        CardKt.FilledTonalButton(
                            onTonalButtonClick,
                            LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else f, true), false,
                            largeIncreased, null, null, null, SortDialogKt.tonalButtonContent, composer,
                            805306368, 500
                        )
                        // Closes the row node first and then the replace group that surrounds it.
                        // Reversing these two calls would unbalance the composer.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(106374466)
                        composer.end(false)
                    }
                    // The text button is always shown, below the row in single mode or after the
                    // cards in batch mode, and calls onTextButtonClick.
                    CardKt.TextButton(
                        onTextButtonClick, null, false, null, null, null, SortDialogKt.textButtonContent,
                        composer, 805306368, 510
                    )
                    // Closes the column node, then the outer box node, in the reverse of the order
                    // they were opened.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val toggleState = state as ToggleableState
                val onChange = firstExtra as Function1<*, *>
                val set = secondExtra as Set<*>
                val override = thirdExtra as MpvConfigOverride
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val vertical = Alignment.Companion.CenterVertically
                    // The override row lays out its children from the start and centers them
                    // vertically. Its modifier is plain, with no padding or size.
                    val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, vertical, composer, 48)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, map, setResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    // The click handler is rebuilt when the callback, the toggle state's ordinal,
                    // the set instance or the override's ordinal changes, or the first time the
                    // slot is Empty.
                    val inputsChanged = composer.changed(onChange) or composer.changed(toggleState.ordinal) or
                        composer.changedInstance(set) or composer.changed(override.ordinal)
                    var remembered = composer.rememberedValue()
                    if (inputsChanged || remembered === empty) {
                        remembered = `TextFieldPreferenceKt$$ExternalSyntheticLambda4`(onChange, toggleState, set, override, 9)
                        composer.updateRememberedValue(remembered)
                    }
                    // The checkbox shows toggleState and uses the remembered handler for clicks.
                    CardKt.TriStateCheckbox(0, null, composer, null, toggleState, remembered as Function0<*>, false)
                    // A gap of 4 separates the checkbox from the text column on its right.
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 4.0f))
                    // The column stacks the title and the count text from the top, aligned to the
                    // start.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Companion.Start, composer, 0)
                    val columnHashCode = composer.compositeKeyHashCode.hashCode()
                    val columnMap = composer.currentCompositionLocalScope()
                    val columnMaterialized = ZIndexModifierKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, columnMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, columnHashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, columnMaterialized, setModifier)
                    // Each of the 13 override ordinals maps to its own title string. For example,
                    // ordinal 5 gives the audio output title. Any other ordinal throws
                    // NoWhenBranchMatchedException.
                    val titleRes = when (override.ordinal) {
                        0 -> R.string.pref_mpv_conf_override_renderer
                        1 -> R.string.pref_mpv_conf_override_decoder
                        2 -> R.string.pref_mpv_conf_override_hdr_shaders
                        3 -> R.string.pref_mpv_conf_override_video_filters
                        4 -> R.string.pref_mpv_conf_override_video_geometry
                        5 -> R.string.pref_mpv_conf_override_audio_output
                        6 -> R.string.pref_mpv_conf_override_audio_filters
                        7 -> R.string.pref_mpv_conf_override_subtitle_loading
                        8 -> R.string.pref_mpv_conf_override_subtitle_style
                        9 -> R.string.pref_mpv_conf_override_playback_timing
                        10 -> R.string.pref_mpv_conf_override_network_buffering
                        11 -> R.string.pref_mpv_conf_override_ytdlp
                        12 -> R.string.pref_mpv_conf_override_osd
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val title = PlaylistDaoDeleteUpdateAdapter.stringResource(titleRes, composer)
                    val local = MaterialThemeKt._localMaterialTheme
                    // Reads the theme through the material theme composition local, the same
                    // values that the getTypography and getColorScheme calls above return.
                    val titleSmall = (composer.consume(local) as MaterialTheme.Values).typography.titleSmall
                    TextKt.Text_Nvy7gAk(
                        title, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false,
                        0, 0, titleSmall, composer, 1572864, 0, 131006
                    )
                    // Shows how many options are set out of all the override's option names. For
                    // example, amount 3 with 8 option names gives "3/8".
                    val countText = "$amount/${override.optionNames.size}"
                    val labelSmall = (composer.consume(local) as MaterialTheme.Values).typography.labelSmall
                    val countColor: androidx.compose.ui.graphics.Color
                    // Color signals whether any option is set: primary when amount is positive,
                    // outline at 0. Each color choice sits in its own keyed replace group.
                    if (amount > 0) {
                        composer.startReplaceGroup(-1921293646)
                        countColor = (composer.consume(local) as MaterialTheme.Values).colorScheme.primary
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1921221230)
                        countColor = (composer.consume(local) as MaterialTheme.Values).colorScheme.outline
                        composer.end(false)
                    }
                    TextKt.Text_Nvy7gAk(
                        countText, null, countColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        labelSmall, composer, 0, 0, 131066
                    )
                    // Closes the text column and then the row, which leaves the composer balanced
                    // for the caller.
                    composer.end(true)
                    composer.end(true)
                } else {
                    // When the row is skipped, the previously emitted checkbox and texts stay in
                    // place unchanged.
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
