/*
 * Renders one row of a Compose lazy list of Jellyfin items from the captured list, UI state,
 * selection manager and download id sets. Each call decodes the scope, index, composer and change
 * flags, decides whether the row must be recomposed, and then emits either nothing (no active
 * server) or one of two cards. Click, long-click and download handlers are kept in the composer's
 * remembered slots and rebuilt only when their keys change. The slots are read in a fixed order in
 * each branch, so adding or reordering a remember call shifts the later ones. Every
 * startReplaceGroup is paired with an end before returning.
 */
package com.torrivex.app.ui.browser.jellyfin

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.ui.browser.selection.SelectionManager

import kotlin.Unit

/**
 * Lazy list item content for Jellyfin items. Nothing is shown without an active
 * server; episodes (or every item when allEpisodes is set) use the episode card
 * with its download state, all other items use the list item card.
 */
internal class JellyfinListItemContent(
    private val items: List<JellyfinItem>,
    private val uiStateDelegate: MutableState<JellyfinUiState>,
    private val allEpisodes: Boolean,
    private val selectionManager: SelectionManager,
    private val viewModel: JellyfinViewModel,
    private val context: Context,
    private val downloadedItemIds: Set<String>,
    private val activeDownloadItemIds: Set<String>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Called by the lazy list with the item scope, the row index, the composer and the caller's
     * change flags, and always returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as LazyItemScopeImpl
        val index = (p2 as Number).toInt()
        val composer = p3 as GapComposer
        val changedFlags = (p4 as Number).toInt()
        // Fill in the Compose change bits for the scope and index parameters
        var stableChanged = changedFlags
        // When the caller left the scope's bits (mask 6) empty, the scope is compared now: 4 means
        // changed, 2 means unchanged. For example, flags 0 and a changed scope give 4.
        if ((changedFlags and 6) == 0) {
            stableChanged = (if (composer.changed(scope)) 4 else 2) or changedFlags
        }
        // The index gets the same treatment in mask 48: 32 if changed, 16 if not. Continuing the
        // example with an unchanged index, stableChanged becomes 20.
        if ((changedFlags and 48) == 0) {
            stableChanged = stableChanged or if (composer.changed(index)) 32 else 16
        }
        // The second argument is false only when the value masked by 147 equals 146, meaning bits
        // 2, 16 and 128 are set and bit 1 is clear. In the example, 20 masked by 147 is 16, so the
        // body runs.
        if (composer.shouldExecute(stableChanged and 1, (stableChanged and 147) != 146)) {
            // This read comes before the server check, so an index outside items throws even when
            // no server is active.
            val item = items[index]
            composer.startReplaceGroup(-596377128)
            val activeServer = uiStateDelegate.value.activeServer
            // With no server, the inner group is opened and closed empty and then the outer group
            // is closed, so start and end calls stay balanced.
            if (activeServer == null) {
                composer.startReplaceGroup(-596355988)
                composer.end(false)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-596355987)
                // When allEpisodes is set, every row gets the episode card whatever its item.type
                // is.
                val isEpisode = allEpisodes || item.type == "Episode"

                if (!isEpisode) {
                    composer.startReplaceGroup(-1005099685)
                    val selMgr1 = selectionManager
                    val item1 = item
                    val vm1 = viewModel
                    val ctx1 = context
                    val dlIds1 = downloadedItemIds
                    // The tap handler is rebuilt when the selection manager or item differ by
                    // equality, or the view model or context differ by instance; otherwise the
                    // remembered handler is reused.
                    val changed1 = (composer.changed(selMgr1) or composer.changed(item1)) or
                        composer.changedInstance(vm1) or
                        composer.changedInstance(ctx1)
                    val remembered1 = composer.rememberedValue()
                    val value1 = if (changed1 || remembered1 === Composer.Empty) {
                        JellyfinItemTapAction(selMgr1, item1, vm1, ctx1, 1)
                            .also { composer.updateRememberedValue(it) }
                    } else {
                        remembered1
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick1 = value1 as () -> Unit
                    // The long-click handler is keyed only on the selection manager and the item.
                    val changed2 = composer.changed(selMgr1) or composer.changed(item1)
                    val remembered2 = composer.rememberedValue()
                    val value2 = if (changed2 || remembered2 === Composer.Empty) {
                        SelectionLongClickAction(selMgr1, item1)
                            .also { composer.updateRememberedValue(it) }
                    } else {
                        remembered2
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onLongClick1 = value2 as () -> Unit
                    // The selection and downloaded flags are read fresh on each composition rather
                    // than remembered.
                    JellyfinCardsKt.JellyfinListItemCard(
                        item = item1,
                        server = activeServer,
                        onClick = onClick1,
                        onLongClick = onLongClick1,
                        isSelected = selMgr1.isSelected(item1),
                        isDownloaded = dlIds1.contains(item1.id),
                        modifier = null,
                        composer = composer,
                        changed = 0,
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1006242097)
                    val selMgr2 = selectionManager
                    val item2 = item
                    val vm2 = viewModel
                    val ctx2 = context
                    val dlIds2 = downloadedItemIds
                    val adlIds2 = activeDownloadItemIds
                    val changed3 = composer.changed(selMgr2) or composer.changed(item2) or
                        composer.changedInstance(vm2) or
                        composer.changedInstance(ctx2)
                    val remembered3 = composer.rememberedValue()
                    val value3 = if (changed3 || remembered3 === Composer.Empty) {
                        // The episode branch builds the tap handler with class id 0, where the
                        // list branch uses 1.
                        JellyfinItemTapAction(selMgr2, item2, vm2, ctx2, 0)
                            .also { composer.updateRememberedValue(it) }
                    } else {
                        remembered3
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick2 = value3 as () -> Unit
                    val changed4 = composer.changed(selMgr2) or composer.changed(item2)
                    val remembered4 = composer.rememberedValue()
                    val value4 = if (changed4 || remembered4 === Composer.Empty) {
                        SelectionLongClickAction(selMgr2, item2)
                            .also { composer.updateRememberedValue(it) }
                    } else {
                        remembered4
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onLongClick2 = value4 as () -> Unit
                    // Downloaded takes priority: an id found in both sets counts as DOWNLOADED,
                    // and ACTIVE applies only to ids absent from downloadedItemIds.
                    val downloadState = when {
                        dlIds2.contains(item2.id) -> EpisodeDownloadState.DOWNLOADED
                        adlIds2.contains(item2.id) -> EpisodeDownloadState.ACTIVE
                        else -> EpisodeDownloadState.NOT_DOWNLOADED
                    }
                    val changed5 = composer.changedInstance(viewModel) or composer.changed(item2)
                    val remembered5 = composer.rememberedValue()
                    // Class id 0 makes this handler call viewModel.downloadItem for the episode.
                    val value5 = if (changed5 || remembered5 === Composer.Empty) {
                        JellyfinItemClickAction(viewModel, item2, 0)
                            .also { composer.updateRememberedValue(it) }
                    } else {
                        remembered5
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onDownloadClick = value5 as () -> Unit
                    JellyfinCardsKt.JellyfinEpisodeCard(
                        item = item2,
                        server = activeServer,
                        onClick = onClick2,
                        onLongClick = onLongClick2,
                        isSelected = selMgr2.isSelected(item2),
                        downloadState = downloadState,
                        onDownloadClick = onDownloadClick,
                        modifier = null,
                        composer = composer,
                        changed = 0,
                        mask = 8,
                    )
                    composer.end(false)
                }

                // These close the server group and the outer row group opened above.
                composer.end(false)
                composer.end(false)
            }
        } else {
            // Nothing relevant changed, so the row's previous output is kept.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
