/*
 * Renders one row of a lazy list, and classId picks which of seven row kinds to draw: a completed
 * download, a torrent resume card, a torrent file detail card, an aspect ratio chip, an audio
 * visualizer style row, a custom button card or an AI model item. Each row kind reads its four
 * constructor slots differently, so the same slot may hold a Context, a callback, a set or a
 * selected value. Each call first builds a change mask for itemScope and idx. It then either skips
 * the whole group or opens a replace group, reads the row's data from items[idx], remembers click
 * callbacks keyed on their inputs, emits the composable and closes the group.
 */
package com.torrivex.app.ui.downloads

import android.content.Context
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ChipKt
import androidx.compose.material3.MaterialTheme.Values
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.`copy_wmQWz5c$default`
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.database.entities.NetworkStreamEntryEntity
import com.torrivex.app.domain.download.AppDownload
import com.torrivex.app.domain.download.AppDownloadManager
import com.torrivex.app.preferences.AudioVisualizerStyle
import com.torrivex.app.repository.ai.AiModelInfo
import com.torrivex.app.ui.browser.networkstreaming.TorrentCardsKt
import com.torrivex.app.ui.browser.networkstreaming.TorrentDetailClickLambda
import com.torrivex.app.ui.browser.networkstreaming.TorrentDetailCardContent
import com.torrivex.app.ui.player.controls.components.sheets.AspectRatio
import com.torrivex.app.ui.player.controls.components.sheets.AspectRatioClickLambda
import com.torrivex.app.ui.player.controls.components.sheets.AspectRatioLabelLambda
import com.torrivex.app.ui.player.controls.components.sheets.AspectRatioTrailingLambda
import com.torrivex.app.ui.player.controls.components.sheets.LyricsSheetKt
import com.torrivex.app.ui.preferences.CustomButton
import com.torrivex.app.ui.preferences.CustomButtonClickLambda
import com.torrivex.app.ui.preferences.CustomButtonContentLambda
import com.torrivex.app.ui.preferences.LuaScriptsRowLambda
import com.torrivex.app.ui.preferences.ModelSearchItem
import kotlin.enums.EnumEntries
import okhttp3.internal.http2.ReaderRunnable

/**
 * Lazy list item content shared by several screens; [classId] selects which row is rendered.
 */
class DownloadsScreenItemContent(
    private val items: List<*>,
    private val contextInlined: Any?,
    private val downloadManagerInlined: Any?,
    private val pendingDeleteDelegateInlined: Any?,
    private val classId: Int,
) : Function4<LazyItemScope, Int, GapComposer, Int, Unit> {

    /**
     * idx must be a valid index into items. The element type of items and the types held in the
     * three Any? slots must match the branch that classId selects, because every branch casts them
     * without checking and a mismatch throws a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        itemScope: LazyItemScope,
        idx: Int,
        composer: GapComposer,
        changed: Int,
    ) {
        // The slots are copied into locals once, and each branch below casts them to the type it
        // expects. For example, downloadManagerInlined is an AppDownloadManager in branch 0, a
        // list of active torrent ids in branch 1 and a click callback in branches 2 to 5.
        val inlinedContext = contextInlined
        val list = items
        val inlinedDownloadManager = downloadManagerInlined
        val inlinedPendingDelete = pendingDeleteDelegateInlined

        // dirty starts from the caller's change bits. Where the caller has not already recorded
        // whether itemScope or idx changed, the composer is asked and the answer is merged in, so
        // the skip test below sees an up-to-date state for both parameters.
        var dirty = changed
        if ((changed and 6) == 0) dirty = dirty or if (composer.changed(itemScope)) 4 else 2
        if ((changed and 48) == 0) dirty = dirty or if (composer.changed(idx)) 32 else 16
        when (this.classId) {
            0 -> {
                // When nothing relevant changed and skipping is allowed, the else branch calls
                // skipToGroupEnd and keeps the previously emitted row. Otherwise the row is
                // rebuilt.
                if (composer.shouldExecute(dirty and 1, (dirty and 147) != 146)) {
                    val manager = inlinedDownloadManager as AppDownloadManager
                    val context = inlinedContext as Context
                    // In this branch items must be an ArrayList of AppDownload. A different list
                    // type fails the cast even when its elements are downloads.
                    val download = (list as ArrayList<AppDownload>)[idx]
                    composer.startReplaceGroup(-1325997589)

                    val titleText = download.displayTitle
                    // The subtitle is the file name, followed by a separator and the formatted
                    // size only when totalBytes is positive. A download with totalBytes 0
                    // therefore shows just its file name, with no trailing separator.
                    val sb = StringBuilder().apply {
                        append(download.entity.fileName)
                        if (download.entity.totalBytes > 0L) {
                            append("  •  ")
                            append(formatBytes(download.entity.totalBytes))
                        }
                    }.toString()

                    val isPlayable = download.isPlayable

                    // A new play callback is built only when the download, context or manager
                    // instance changed, or on first composition when the slot is still
                    // Composer.Empty. Otherwise the stored callback is reused, so CompletedRow
                    // sees the same object across recompositions.
                    val changedState = composer.changedInstance(download) or composer.changedInstance(context) or composer.changedInstance(manager)
                    var rememberedValue = composer.rememberedValue()
                    if (changedState || rememberedValue == Composer.Empty) {
                        rememberedValue = ReaderRunnable(
                            download,
                            context,
                            manager
                        ) // AppDownload, Context, AppDownloadManager
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onPlay = rememberedValue as () -> Unit

                    // rememberedValue reads the next slot in order. The two remember blocks must
                    // therefore keep this order and both run on every composition, or each
                    // callback would be read from the other's slot. The second callback captures
                    // the download and the pendingDelete MutableState.
                    val downloadChanged = composer.changedInstance(download)
                    var rememberedValue2 = composer.rememberedValue()
                    if (downloadChanged || rememberedValue2 == Composer.Empty) {
                        rememberedValue2 = ReaderRunnable(17, download, inlinedPendingDelete as MutableState<*>)
                        composer.updateRememberedValue(rememberedValue2)
                    }
                    // Both callbacks are passed as () -> Unit: the first remembered object as the
                    // play action, the second as the delete action.
                    CompletedRow(
                        titleText,
                        sb,
                        isPlayable,
                        onPlay,
                        rememberedValue2 as () -> Unit,
                        composer,
                        0
                    )
                    // This closes the replace group opened before the title was read. Every
                    // startReplaceGroup in this method needs exactly one matching end(false).
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                if (composer.shouldExecute(dirty and 1, (dirty and 147) != 146)) {
                    // For torrent resume cards, items holds NetworkStreamEntryEntity rows. The
                    // manager slot holds the list of active torrent ids and the context slot holds
                    // a (String, Int) callback.
                    val entry = (list as List<NetworkStreamEntryEntity>)[idx]
                    val activeTorrentIds = inlinedDownloadManager as List<*>
                    val onToggle = inlinedContext as (String, Int) -> Unit
                    composer.startReplaceGroup(-1516469850)

                    // onToggle is compared with changed because it is a function value, and entry
                    // with changedInstance. A new toggle callback is remembered when either
                    // differs.
                    val changedState = composer.changed(onToggle) or composer.changedInstance(
                        entry
                    )
                    var rememberedValue = composer.rememberedValue()
                    if (changedState || rememberedValue == Composer.Empty) {
                        rememberedValue = ReaderRunnable(
                            13,
                            onToggle,
                            entry
                        ) // Function2, NetworkStreamEntryEntity
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // This callback depends on the active id list as well as the entry, so a
                    // change to either rebuilds it. It also captures the pendingDelete state.
                    val entryChanged = composer.changedInstance(activeTorrentIds) or
                            composer.changedInstance(entry)
                    var rememberedValue2 = composer.rememberedValue()
                    if (entryChanged || rememberedValue2 == Composer.Empty) {
                        rememberedValue2 = LuaScriptsRowLambda(
                            activeTorrentIds,
                            entry,
                            inlinedPendingDelete as MutableState<*>,
                            1
                        ) // List, NetworkStreamEntryEntity, MutableState
                        composer.updateRememberedValue(rememberedValue2)
                    }
                    // The first remembered callback is passed second and the list-dependent one
                    // third, so their order here must match the parameters of TorrentResumeCard.
                    TorrentCardsKt.TorrentResumeCard(
                        entry,
                        rememberedValue as () -> Unit,
                        rememberedValue2 as () -> Unit,
                        null,
                        composer,
                        0
                    )
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                if (composer.shouldExecute(dirty and 1, (dirty and 147) != 146)) {
                    val entry = (list as List<NetworkStreamEntryEntity>)[idx]
                    val onPlay = inlinedDownloadManager as (Int) -> Unit
                    val onToggle = inlinedPendingDelete as (Int) -> Unit
                    composer.startReplaceGroup(473143626)

                    // A file row counts as selected when its fileIndex is in the set held in the
                    // context slot. An empty set leaves every row unselected.
                    val selectedIndices = inlinedContext as Set<Int>
                    val isSelected = selectedIndices.contains(entry.fileIndex)
                    // The row fills the width, with 20 dp horizontal and 4 dp vertical padding,
                    // and is clipped to a 14 dp rounded shape. Because clickable is added after
                    // the clip, the click feedback stays inside the rounded corners.
                    val modifier = BlurKt.clip(
                        OffsetKt.padding_VpY3zN4(
                            SizeKt.fillMaxWidth(
                                Modifier.Companion,
                                1.0f
                            ), 20.0f, 4.0f
                        ), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(14.0f)
                    )

                    // The click callback wraps onPlay with this entry and is rebuilt when either
                    // changes.
                    val changedState = composer.changed(onPlay) or composer.changedInstance(entry)
                    var rememberedValue3 = composer.rememberedValue()
                    if (changedState || rememberedValue3 == Composer.Empty) {
                        rememberedValue3 = TorrentDetailClickLambda(
                            onPlay,
                            entry,
                            0
                        ) // Function1, NetworkStreamEntryEntity
                        composer.updateRememberedValue(rememberedValue3)
                    }
                    val clickable = ImageKt.`clickable_oSLSa3U$default`(
                        15,
                        modifier,
                        null,
                        rememberedValue3 as Function0<Unit>,
                        false
                    )
                    val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(14.0f)
                    // Selected rows use surfaceContainerLow and other rows surfaceContainerHigh.
                    // Each branch opens its own keyed group so the composer can tell the two paths
                    // apart, and the single end below closes whichever group was opened.
                    val value = if (isSelected) {
                        composer.startReplaceGroup(-538914983)
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as Values)
                            .colorScheme.surfaceContainerLow
                    } else {
                        composer.startReplaceGroup(-538913350)
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as Values)
                            .colorScheme.surfaceContainerHigh
                    }
                    composer.end(false)

                    // The card content receives isSelected, both callbacks, the entry and idx, so
                    // the content can report its own position to onToggle.
                    CardKt.Card(
                        clickable,
                        shape,
                        CardKt.cardColors_ro_MJ88(value, 0L, 0L, 0L, composer, 24576, 14),
                        null,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            291792756,
                            TorrentDetailCardContent(isSelected, onPlay, entry, onToggle, idx),
                            composer
                        ),
                        composer,
                        196608,
                        24
                    )
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                if (composer.shouldExecute(dirty and 1, (dirty and 147) != 146)) {
                    val ratio = (list as ArrayList<AspectRatio>)[idx]
                    val onRatioSelected = inlinedDownloadManager as (Float?) -> Unit
                    composer.startReplaceGroup(719030142)

                    // The context slot holds the current video aspect ratio as a Double and is
                    // compared with this chip's ratio.
                    val currentVideoAspectRatio = inlinedContext as Double
                    val diff = currentVideoAspectRatio - ratio.ratio
                    // The absolute difference is computed by hand, and the chip is selected when
                    // it is below 0.01. For example, 1.7778 against 16/9 differs by about 0.00002
                    // and is selected, while 1.85 against 16/9 differs by about 0.072 and is not.
                    val absDiff = if (diff < 0.0) -diff else diff

                    val isSelected = absDiff < 0.01
                    // animateItem needs the LazyItemScope receiver, which is why itemScope is used
                    // here. It animates the chip when the list's items move.
                    val modifier = with(itemScope) { Modifier.animateItem() }

                    // The click callback passes this ratio to onRatioSelected, which accepts
                    // Float?. It is rebuilt when either the callback or the ratio changes.
                    val changedState = composer.changed(onRatioSelected) or composer.changed(ratio)
                    var rememberedValue = composer.rememberedValue()
                    if (changedState || rememberedValue == Composer.Empty) {
                        rememberedValue = AspectRatioClickLambda(onRatioSelected, ratio, 1)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as Function0<Unit>
                    val label = Expect_jvmKt.rememberComposableLambda(
                        861312699,
                        AspectRatioLabelLambda(ratio, 1),
                        composer
                    )
                    // The pendingDelete slot holds an (AspectRatio) -> Unit callback in this
                    // branch. It is handed with the ratio to the trailing icon content.
                    val trailingIcon = Expect_jvmKt.rememberComposableLambda(
                        -1936561706,
                        AspectRatioTrailingLambda(inlinedPendingDelete as (AspectRatio) -> Unit, ratio, 0),
                        composer
                    )
                    ChipKt.InputChip(
                        isSelected,
                        onClick,
                        label,
                        modifier,
                        false,
                        trailingIcon,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        composer,
                        12779904,
                        32592
                    )
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            4 -> {
                if (composer.shouldExecute(dirty and 1, (dirty and 147) != 146)) {
                    // items is the EnumEntries of AudioVisualizerStyle, so idx doubles as the enum
                    // ordinal.
                    val mode = (list as EnumEntries<AudioVisualizerStyle>)[idx]
                    val onDone = inlinedPendingDelete as Function0<Unit>
                    val onStyleSelected = inlinedDownloadManager as Function1<AudioVisualizerStyle, Unit>
                    composer.startReplaceGroup(1325509919)

                    val content = PlaylistDaoDeleteUpdateAdapter.stringResource(mode.title, composer)
                    // A row is selected when the style held in the context slot is exactly this
                    // mode. Only one row can match.
                    val selected = (inlinedContext as AudioVisualizerStyle) == mode

                    // The mode is keyed by its ordinal rather than by instance. The callback is
                    // rebuilt when the selection handler, the mode or onDone changes.
                    val changedState =
                        composer.changed(onStyleSelected) or composer.changed(mode.ordinal) or composer.changed(
                            onDone
                        )
                    var rememberedValue = composer.rememberedValue()
                    if (changedState || rememberedValue == Composer.Empty) {
                        rememberedValue = LuaScriptsRowLambda(onStyleSelected, mode, onDone, 3)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    LyricsSheetKt.AudioTrackRow(
                        content,
                        selected,
                        rememberedValue as () -> Unit,
                        null,
                        false,
                        null,
                        composer,
                        0,
                        56
                    )
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            5 -> {
                if (composer.shouldExecute(dirty and 1, (dirty and 147) != 146)) {
                    // Each item pairs a slot index with its CustomButton. The label is derived
                    // from the index, not from the position in the list. For example, index 2
                    // gives "L3", index 4 gives "R1" and index 6 gives "R3".
                    val buttonInfo = (list as ArrayList<Pair<Int, CustomButton>>)[idx]
                    val onButtonClick = inlinedPendingDelete as (Int) -> Unit
                    composer.startReplaceGroup(-1003526053)

                    val index = buttonInfo.first
                    val button = buttonInfo.second
                    // Slots 0-3 are the left buttons, the rest the right ones
                    val label = if (index < 4) {
                        "L${index + 1}"
                    } else {
                        "R${index - 3}"
                    }

                    // A slot is recording when its index is in the set held in the context slot.
                    val isRecording = (inlinedContext as Set<Int>).contains(index)
                    // A slot is paired when the list in the manager slot has a non-null entry at
                    // this index. getOrNull also makes an index past the end of the list count as
                    // unpaired instead of throwing.
                    val isPaired =
                        (inlinedDownloadManager as List<*>).getOrNull(index) != null

                    // Left slots use the primary color as their accent and right slots use
                    // tertiary. As with the other theme reads, each branch has its own keyed
                    // group.
                    val accentColor = if (index < 4) {
                        composer.startReplaceGroup(-1003413152)
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as Values)
                            .colorScheme.primary
                            .also { composer.end(false) }
                    } else {
                        composer.startReplaceGroup(-1003348641)
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as Values)
                            .colorScheme.tertiary.also {
                                composer.end(false)
                            }
                    }
                    val clickable = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f)
                    val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16.0f)
                    // A recording slot gets primaryContainer at half alpha as its background, and
                    // any other slot gets surfaceContainerLow.
                    val surfaceContainerLow = if (isRecording) {
                        composer.startReplaceGroup(-1003063720)
                        Color.`copy_wmQWz5c$default`(
                            0.5f,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as Values)
                                .colorScheme.primaryContainer
                        ).also { composer.end(false) }
                    } else {
                        composer.startReplaceGroup(-1002960056)
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as Values)
                            .colorScheme.surfaceContainerLow.also {
                                composer.end(false)
                            }
                    }
                    val cardColors = CardKt.cardColors_ro_MJ88(
                        surfaceContainerLow,
                        0L,
                        0L,
                        0L,
                        composer,
                        24576,
                        14
                    )
                    // Only a recording slot gets a 2 dp primary border.
                    val border = if (isRecording) {
                        composer.startReplaceGroup(-1002814232)
                        ImageKt.BorderStroke_cXLIe8U(
                            2.0f,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as Values)
                                .colorScheme.primary
                        ).also { composer.end(false) }
                    } else {
                        // The non-recording branch still opens and closes an empty keyed group, so
                        // both branches leave the composer's group structure balanced.
                        composer.startReplaceGroup(-1002727463)
                        composer.end(false)
                        null
                    }

                    // The click callback binds onButtonClick to this slot index and is rebuilt
                    // when either changes.
                    val changedState = composer.changed(onButtonClick) or composer.changed(index)
                    var rememberedValue = composer.rememberedValue()
                    if (changedState || rememberedValue == Composer.Empty) {
                        rememberedValue = CustomButtonClickLambda(onButtonClick, index, 1)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    CardKt.Card(
                        rememberedValue as Function0<Unit>,
                        clickable,
                        false,
                        shape,
                        cardColors,
                        null,
                        border,
                        Expect_jvmKt.rememberComposableLambda(
                            -435071972,
                            CustomButtonContentLambda(
                                isRecording,
                                onButtonClick,
                                index,
                                accentColor,
                                label,
                                button,
                                isPaired
                            ),
                            composer
                        ),
                        composer,
                        100663344,
                        164
                    )
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Any classId other than 0 to 5 ends up here, so a wrong id is drawn as an AI
                // model row and fails on the casts if the slots do not match.
                if (composer.shouldExecute(dirty and 1, (dirty and 147) != 146)) {
                    val model = (list as List<AiModelInfo>)[idx]
                    // selectedId may be null. Then no model whose id is non-null can match, and no
                    // row is marked selected.
                    val selectedId = inlinedContext as String?
                    val onDone = inlinedPendingDelete as Function0<Unit>
                    val onModelSelected = inlinedDownloadManager as Function1<AiModelInfo, Unit>
                    composer.startReplaceGroup(1877319069)

                    val isSelected = model.id == selectedId

                    // The callback passes this model to onModelSelected together with onDone. It
                    // is rebuilt when the handler, the model instance or onDone changes.
                    val changedState =
                        composer.changed(onModelSelected) or composer.changedInstance(model) or composer.changed(onDone)
                    var rememberedValue = composer.rememberedValue()
                    if (changedState || rememberedValue == Composer.Empty) {
                        rememberedValue = LuaScriptsRowLambda(onModelSelected, model, onDone, 4)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    ModelSearchItem(model, isSelected, rememberedValue as Function0<Unit>, composer, 0)
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
