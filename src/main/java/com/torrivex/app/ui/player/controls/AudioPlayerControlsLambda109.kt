/*
 * Renders one lazy list row per call, in one of two layouts fixed by the constructor used. Each
 * constructor stores its arguments in the same five shared fields and sets classId. invoke casts
 * those fields back to the types that constructor took, so what a field holds depends on which
 * constructor ran. With classId 0 the row is a playlist entry: it is wrapped in ReorderableItem
 * when flag is set, or drawn as an UpNextPlaylistItemRow otherwise. Any other classId draws a
 * checkbox row for one option, with a label and an optional description.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.CardKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.MaterialTheme.Values
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import androidx.navigation3.ui.`NavDisplayKt__NavDisplayKt$$ExternalSyntheticLambda7`
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.controls.components.sheets.PlaylistItem
import com.torrivex.app.ui.preferences.`SubtitlesPreferencesScreenKt$$ExternalSyntheticLambda21`
import kotlin.Pair
import kotlin.collections.SetsKt
import sh.calvin.reorderable.ReorderableLazyListState

/** Lazy list item content shared by two call sites; [classId] selects which one runs. */
class AudioPlayerControlsLambda109 : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * 0 selects the playlist branch and 1 the options branch; invoke sends any value other than 0
     * to the options branch.
     */
    val classId: Int
    /**
     * Holds the reorderable switch on the playlist branch and allowAll on the options branch.
     */
    val flag: Boolean
    /**
     * The shared slots are cast without checks in invoke, so each constructor and its matching
     * branch must agree on what goes in each slot.
     */
    val listOrState: Any?
    val setOrModel: Any?
    val setOrPlaylist: Any?
    val callbackOrIndexState: Any?
    val mapOrIndexState: Any?

    constructor(
        options: List<*>,
        allowAll: Boolean,
        selected: Set<*>,
        enabledIds: Set<*>,
        onToggle: Function1<*, *>,
        descriptions: Map<*, *>
    ) {
        // invoke reads these slots back as the list of pairs, the selected set, the enabled set,
        // the toggle callback and the description map.
        classId = 1
        listOrState = options
        flag = allowAll
        setOrModel = selected
        setOrPlaylist = enabledIds
        callbackOrIndexState = onToggle
        mapOrIndexState = descriptions
    }

    /**
     * Called for each list item with its scope, index, composer and change bits. The index picks
     * an entry from the playlist state or from the options list, so it must be less than that
     * list's size.
     */
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val unit = Unit
        val empty = Composer.Empty
        return when (classId) {
            0 -> {
                val state = listOrState as ReorderableLazyListState
                val model = setOrModel as PlayerViewModel
                val playlistState = setOrPlaylist as MutableState<*>
                val firstIndexState = callbackOrIndexState as MutableIntState
                val secondIndexState = mapOrIndexState as MutableIntState
                val itemScope = scopeArg as LazyItemScopeImpl
                val index = indexArg as Int
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                var dirty: Int
                // When the bits under mask 6 are clear, no change info was passed for itemScope,
                // so the composer is asked: 4 if it changed, 2 if not. Example: changed 0 with an
                // unchanged scope gives dirty 2.
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                // The index is handled the same way under mask 0x30, adding 32 if it changed and
                // 16 if not. Continuing the example, an unchanged index turns dirty 2 into 18.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                // With dirty 18, 18 and 0x93 is 18, not 146, so the body runs. Otherwise the
                // composer is told to skip to the end of the group.
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    // The playlist is read from state on every run, so a run after the list has
                    // shrunk can index past its end.
                    val item = (playlistState.value as List<*>)[index] as PlaylistItem
                    if (flag) {
                        // The two branches use replace groups with different keys, so their
                        // remembered slots stay apart.
                        composer.startReplaceGroup(-497859396)
                        // item.index, not the list position, is the key passed to the reorderable
                        // state. The row content is a remembered composable lambda built from the
                        // model, the item and both index states.
                        SetsKt.ReorderableItem(
                            itemScope, state, item.index, null, false, null,
                            Expect_jvmKt.rememberComposableLambda(
                                -33417603,
                                `NavDisplayKt__NavDisplayKt$$ExternalSyntheticLambda7`(
                                    model, item, firstIndexState, secondIndexState, 3
                                ),
                                composer
                            ),
                            composer, dirty and 0xe or 0x180000
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-497006493)
                        val isPlaying = item.isPlaying
                        // The click lambda is rebuilt only when model or item is a new instance,
                        // or when nothing has been remembered yet. Otherwise the stored lambda is
                        // reused.
                        val invalid = composer.changedInstance(model) or composer.changedInstance(item)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = `AudioPlayerControlsKt$$ExternalSyntheticLambda0`(model, item, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        PlayerPanelsKt.UpNextPlaylistItemRow(item, isPlaying, onClick as Function0<Unit>, null, composer, 3080)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            else -> {
                // Each pair holds the option id first and its label second; both are read as
                // nullable strings.
                @Suppress("UNCHECKED_CAST")
                val options = listOrState as List<Pair<*, *>>
                @Suppress("UNCHECKED_CAST")
                val selected = setOrModel as Set<String?>
                @Suppress("UNCHECKED_CAST")
                val enabledIds = setOrPlaylist as Set<String?>
                val onToggle = callbackOrIndexState as Function1<*, *>
                @Suppress("UNCHECKED_CAST")
                val descriptions = mapOrIndexState as Map<String?, String?>
                // The scope is only cast here. Unlike the playlist branch, its change bits are
                // never checked.
                scopeArg as LazyItemScopeImpl
                val index = indexArg as Int
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // Only the index bits are filled in, and the skip check below masks 0x91, which
                // leaves out the scope bits.
                val dirty = if ((changed and 0x30) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
                if (composer.shouldExecute(dirty and 1, (dirty and 0x91) != 144)) {
                    val pair = options[index]
                    val id = pair.first as String?
                    val allowAll = flag
                    // In "all" mode only the "all" entry and ids present in both sets show as checked.
                    val checked = if (allowAll && (selected.isEmpty() || selected.contains("all"))) {
                        // Example: allowAll true, selected {"all"}, enabledIds {"a"}. The "all"
                        // entry is checked, but "a" is not, because selected lacks it.
                        id == "all" || (enabledIds.contains(id) && selected.contains(id))
                    } else {
                        // Example: with selected {"a"} there is no "all" entry, so even with
                        // allowAll true, "a" is checked from selected alone.
                        selected.contains(id)
                    }
                    val companion = Modifier.Companion
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    // A change in any of the six captured values rebuilds the click handler, so a
                    // toggle sees the current selection and checked state.
                    val invalid = composer.changedInstance(selected) or composer.changed(allowAll) or
                        composer.changed(id) or composer.changedInstance(enabledIds) or
                        composer.changed(checked) or composer.changed(onToggle)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = `SubtitlesPreferencesScreenKt$$ExternalSyntheticLambda21`(
                            selected, allowAll, id, enabledIds, checked, onToggle
                        )
                        composer.updateRememberedValue(onClick)
                    }
                    // Because clickable comes before the 8 dp vertical padding, the padded area is
                    // part of the click target.
                    @Suppress("UNCHECKED_CAST")
                    val rowModifier = OffsetKt.`padding_VpY3zN4$default`(
                        ImageKt.`clickable_oSLSa3U$default`(15, modifier, null, onClick as Function0<Unit>, false),
                        0.0f, 8.0f, 1
                    )
                    val vertical = Alignment.CenterVertically
                    val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, vertical, composer, 48)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    val rowMaterialized = ZIndexModifierKt.materializeModifier(composer, rowModifier)
                    // On first composition a new layout node is inserted; on later runs the
                    // existing one is reused. The setters below then push the measure policy,
                    // locals, key hash and modifier into it.
                    composer.startReusableNode()
                    val inserting = composer.inserting
                    val constructor = LayoutNode.Constructor
                    if (inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set_impl(composer, rowLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.set_impl(composer, hashCode, setKeyHash)
                    Updater.reconcile_impl(composer)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(composer, rowMaterialized, setModifier)
                    // The checkbox only shows the checked value and gets null as its second
                    // argument; toggling goes through the row's click handler.
                    CardKt.Checkbox(checked, null, null, false, null, composer, 48, 60)
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 8.0f))
                    // With weight 1 and fill on, the text column takes the row width left after
                    // the checkbox and the 8 dp spacer.
                    val weight = LayoutWeightElement(1.0f, true)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    val columnHashCode = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnMaterialized = ZIndexModifierKt.materializeModifier(composer, weight)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, columnLocals, setLocals)
                    `ChipKt$$ExternalSyntheticOutline0`.m(columnHashCode, composer, setKeyHash, composer)
                    Updater.set_impl(composer, columnMaterialized, setModifier)
                    TextKt.Text_Nvy7gAk(
                        pair.second as String?, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142
                    )
                    val description = descriptions[id]
                    // A missing description still opens an empty replace group, so both cases keep
                    // a group at this position; their keys differ by one.
                    if (description == null) {
                        composer.startReplaceGroup(-794499275)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-794499274)
                        val local = MaterialThemeKt._localMaterialTheme
                        // The description uses the theme's bodySmall style and onSurfaceVariant
                        // colour, so it reads as secondary to the label.
                        val bodySmall: TextStyle = (composer.consume(local) as Values).typography.bodySmall
                        TextKt.Text_Nvy7gAk(
                            description, null,
                            (composer.consume(local) as Values).colorScheme.onSurfaceVariant, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0,
                            131066
                        )
                        composer.end(false)
                    }
                    // These close the column node and then the row node, in reverse order of the
                    // two startReusableNode calls.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
        }
    }

    /**
     * The playlist constructor; invoke reads its slots back as the reorder state, the model, the
     * playlist state and two index states.
     */
    constructor(
        reorderable: Boolean,
        state: ReorderableLazyListState,
        model: PlayerViewModel,
        playlistState: MutableState<*>,
        firstIndexState: MutableIntState,
        secondIndexState: MutableIntState
    ) {
        classId = 0
        flag = reorderable
        listOrState = state
        setOrModel = model
        setOrPlaylist = playlistState
        callbackOrIndexState = firstIndexState
        mapOrIndexState = secondIndexState
    }
}
