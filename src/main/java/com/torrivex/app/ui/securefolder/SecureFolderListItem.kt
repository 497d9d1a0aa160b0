/*
 * Renders one row of a lazy list for either of two lists, chosen by the constructor: variant 0
 * draws a secure-folder video card and variant 1 draws a Navidrome track row. Both constructors
 * write into the same loosely typed fields, so a field means something different per variant, and
 * invoke casts each one back before use. invoke follows Compose's changed-bit protocol: it folds
 * whether the scope and index changed into flags, skips the group when the check allows it, and
 * otherwise builds the row inside a replace group. Click callbacks and the current-track flag are
 * cached with rememberedValue and rebuilt only when their inputs change.
 */
package com.torrivex.app.ui.securefolder

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.torrivex.app.database.entities.SecureMediaEntity
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.domain.navidrome.NavidromeSong
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.ui.browser.cards.VideoCard
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.music.SharedMusicTrackListItem
import com.torrivex.app.ui.browser.navidrome.NavidromeMusicViewClick
import com.torrivex.app.ui.player.PlaybackItem

/**
 * Takes the item scope, the item index, the composer and a changed bitmask; items is read by
 * position, so index must be within its bounds.
 */
public class SecureFolderListItem : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * 0 selects the video-card path and any other value selects the track path; only the two
     * constructors set it, to 0 and 1 respectively.
     */
    val variant: Int
    /**
     * Variant 0 expects Pair(SecureMediaEntity, Video) elements and variant 1 expects
     * NavidromeSong elements; any other element type fails with a ClassCastException inside
     * invoke.
     */
    val items: List<*>
    /**
     * Holds State<Boolean> for selection mode in variant 0 and State<Number> in variant 1, so it
     * is typed by a wildcard and cast at the point of use.
     */
    val isInSelectionMode: State<*>
    /**
     * Typed Any? because it holds a SecureFolderViewModel in variant 0 and a NavidromeRepository
     * in variant 1; the four fields below are reused in the same way.
     */
    val viewModel: Any?
    val context: Any?
    val videoCardUiConfig: Any?
    val selectedIds: Any?
    val isScrollbarDragging: Any?

    public constructor(
        list: List<*>,
        state: State<Boolean>,
        secureFolderViewModel: SecureFolderViewModel,
        context: Context,
        videoCardUiConfig: VideoCardUiConfig,
        state2: State<Set<Any?>>,
        mutableState: MutableState<Boolean>,
    ) {
        this.variant = 0
        this.items = list
        this.isInSelectionMode = state
        this.viewModel = secureFolderViewModel
        this.context = context
        this.videoCardUiConfig = videoCardUiConfig
        this.selectedIds = state2
        // Only read in invoke, whose value is negated before it reaches VideoCard.
        this.isScrollbarDragging = mutableState
    }

    // Navidrome song list: the shared fields hold the playback item, repository, server,
    // both song callbacks and the state whose number is passed on to every track row.
    public constructor(
        list: List<*>,
        item: PlaybackItem?,
        navidromeRepository: NavidromeRepository,
        navidromeServer: NavidromeServer,
        primarySongAction: Function1<NavidromeSong, Unit>,
        secondarySongAction: Function1<NavidromeSong, Unit>,
        state: State<Number>,
    ) {
        // Field names don't match contents here: selectedIds holds the playback item, viewModel
        // the repository, context the server, and videoCardUiConfig and isScrollbarDragging hold
        // the primary and secondary song actions.
        this.variant = 1
        this.items = list
        this.selectedIds = item
        this.viewModel = navidromeRepository
        this.context = navidromeServer
        this.videoCardUiConfig = primarySongAction
        this.isScrollbarDragging = secondarySongAction
        this.isInSelectionMode = state
    }

    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        val localComposer = composer
        when (variant) {
            0 -> {
                val context = this.context as Context
                val viewModel = this.viewModel as SecureFolderViewModel
                var flags = changed
                // Bits 1-2 describe lazyItemScope; when the caller left them clear, the composer
                // is asked and 0b0100 is recorded for changed or 0b0010 for unchanged.
                if (changed and 0b0110 == 0) {
                    flags = changed or if (localComposer.changed(lazyItemScope)) 0b0100 else 0b0010
                }
                // Bits 4-5 do the same for index: 0b00100000 if it changed, 0b00010000 if not.
                if (changed and 0b00110000 == 0) {
                    flags = flags or if (localComposer.changed(index)) 0b00100000 else 0b00010000
                }
                // The first argument is false only when the masked flags equal 0b10010010, meaning
                // both unchanged bits plus bit 7, which only the caller can set. Example: changed
                // = 0 with scope and index unchanged gives 0b00010010, so the first argument is
                // true and the row is built.
                if (localComposer.shouldExecute(flags and 0b10010011 != 0b10010010, flags and 0b0001)) {
                    val pair = items[index] as Pair<*, *>
                    // The fixed key keeps this row's remembered slots grouped apart from the other
                    // variant's; the group must be closed by endReplaceGroup before invoke
                    // returns.
                    localComposer.startReplaceGroup(1433515342)
                    val secureMedia = pair.first as SecureMediaEntity
                    val video = pair.second as Video
                    // A row counts as selected only while its entity id is in the current set.
                    val isSelected = (selectedIds as State<Set<Any?>>).value.contains(secureMedia.id)
                    val isNotDragging = !((isScrollbarDragging as MutableState<*>).value as Boolean)
                    val selectionMode = isInSelectionMode as State<Boolean>
                    // The click callback is rebuilt when the selection-mode State, view model,
                    // entity or context instance changes; otherwise the same remembered instance
                    // goes to VideoCard.
                    val changedState = localComposer.changed(selectionMode) or
                        localComposer.changedInstance(viewModel) or
                        localComposer.changedInstance(secureMedia) or
                        localComposer.changedInstance(context)
                    // rememberedValue reads slots in call order, so the three remember blocks must
                    // keep the same order on every composition.
                    var it = localComposer.rememberedValue()
                    if (changedState || it == Composer.Empty) {
                        it = SecureFolderItemClick(viewModel, secureMedia, context, selectionMode, 2)
                        localComposer.updateRememberedValue(it)
                    }
                    val onClick = it as Function0<Unit>

                    // The toggle depends only on the view model and entity, so a change in
                    // selection mode or context doesn't rebuild it.
                    val changedState2 = localComposer.changedInstance(viewModel) or
                        localComposer.changedInstance(secureMedia)
                    var it2 = localComposer.rememberedValue()
                    if (changedState2 || it2 == Composer.Empty) {
                        it2 = SecureFolderItemToggle(viewModel, secureMedia, 1)
                        localComposer.updateRememberedValue(it2)
                    }
                    val onToggleSelection = it2 as Function0<Unit>

                    val changedState3 = localComposer.changed(selectionMode) or
                        localComposer.changedInstance(viewModel) or
                        localComposer.changedInstance(secureMedia) or
                        localComposer.changedInstance(context)
                    var it3 = localComposer.rememberedValue()
                    if (changedState3 || it3 == Composer.Empty) {
                        // Long press uses the same click class, so it also toggles in selection
                        // mode and otherwise plays the file.
                        it3 = SecureFolderItemClick(viewModel, secureMedia, context, selectionMode, 3)
                        localComposer.updateRememberedValue(it3)
                    }

                    val onLongClick = it3 as Function0<Unit>
                    // The list row passes false, 0 and two nulls in the slots where the grid cell
                    // passes true, its column count and both thumbnail sizes.
                    VideoCard(
                        video,
                        onClick,
                        null,
                        false,
                        onToggleSelection,
                        isSelected,
                        null,
                        false,
                        false,
                        onLongClick,
                        false,
                        0,
                        null,
                        null,
                        false,
                        true,
                        isNotDragging,
                        videoCardUiConfig as VideoCardUiConfig,
                        localComposer,
                        0,
                        100663302,
                        260556,
                    )
                    localComposer.endReplaceGroup()
                } else {
                    localComposer.skipToGroupEnd()
                }
            }
            else -> {
                // These casts undo the field reuse set up by the second constructor.
                val secondaryAction = isScrollbarDragging as Function1<NavidromeSong, Unit>
                val primaryAction = videoCardUiConfig as Function1<NavidromeSong, Unit>
                val item = selectedIds as PlaybackItem?
                var flags = changed
                // The same scope and index flag steps as variant 0, written here with decimal
                // constants.
                if ((changed and 6) == 0) {
                    flags = changed or (if (localComposer.changed(lazyItemScope)) 4 else 2)
                }
                if (changed and 0b00110000 == 0) {
                    flags = flags or (if (localComposer.changed(index)) 32 else 16)
                }
                if (localComposer.shouldExecute(flags and 0b10010011 != 0b10010010, flags and 1)) {
                    val song = items[index] as NavidromeSong
                    localComposer.startReplaceGroup(-1088621132)
                    val id = song.id
                    // isCurrent is recomputed only when the playback item or the song id changes,
                    // not on every recomposition.
                    val playbackChanged = localComposer.changed(item) or
                        localComposer.changed(id)
                    var it = localComposer.rememberedValue()
                    if (playbackChanged || it == Composer.Empty) {
                        // The song is current when the playing item's URI mentions its id.
                        val isCurrent = if (item != null && !id.isBlank()) {
                            // The match is a case-insensitive substring search on either URI; a
                            // null item or a blank id gives false.
                            item.originalUri.contains(id, ignoreCase = true) ||
                                item.playableUri.contains(id, ignoreCase = true)
                        } else {
                            false
                        }
                        it = isCurrent
                        localComposer.updateRememberedValue(it)
                    }
                    val isCurrent = it as Boolean
                    val title = song.title
                    // Joins artist and album with a bullet; for example, artist A and album B give
                    // "A • B".
                    val subtitle = song.artist + " \u2022 " + song.album
                    val durationSeconds: Long? = song.durationSeconds.toLong()
                    // The cover URL is built for this server and song with size 500 on every pass
                    // that runs the row body.
                    val artUrl = (viewModel as NavidromeRepository).getSongCoverArtUrl(context as NavidromeServer, song, 500)
                    val isFavorite = song.isFavorite
                    // toInt truncates a fractional value; for example, 2.7 becomes 2.
                    val stateValue = (isInSelectionMode.value as Number).toInt()

                    // Each NavidromeMusicViewClick pairs one song action with this song and is
                    // rebuilt when that action or song instance changes.
                    val changedState = localComposer.changed(primaryAction) or
                        localComposer.changedInstance(song)
                    var it2 = localComposer.rememberedValue()
                    if (changedState || it2 == Composer.Empty) {
                        it2 = NavidromeMusicViewClick(primaryAction, song, 1)
                        localComposer.updateRememberedValue(it2)
                    }
                    val onPrimaryClick = it2 as Function0<Unit>

                    val changedState2 = localComposer.changed(secondaryAction) or
                        localComposer.changedInstance(song)
                    var it3 = localComposer.rememberedValue()
                    if (changedState2 || it3 == Composer.Empty) {
                        it3 = NavidromeMusicViewClick(secondaryAction, song, 2)
                        localComposer.updateRememberedValue(it3)
                    }

                    // The second click callback is taken straight from its remembered slot rather
                    // than through a named local.
                    SharedMusicTrackListItem(
                        title,
                        subtitle,
                        artUrl,
                        null,
                        durationSeconds,
                        null,
                        isCurrent,
                        false,
                        null,
                        false,
                        stateValue,
                        isFavorite,
                        onPrimaryClick,
                        it3 as Function0<Unit>,
                        null,
                        null,
                        localComposer,
                        0,
                        0,
                        107432,
                    )
                    localComposer.endReplaceGroup()
                } else {
                    localComposer.skipToGroupEnd()
                }
            }
        }
    }
}
