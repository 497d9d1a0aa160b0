/*
 * Renders one lazy list or grid item per call, choosing by classId between a yt-dlp job row and a
 * seerr media card. invoke takes the item scope, index, composer and change flags, builds a dirty
 * mask from the scope and index, and then either composes the item or skips to the group end.
 * Per-item callbacks are cached in the composer's remembered slots and rebuilt only when the
 * captured object or the item instance changes. items and captured must match the branch, or the
 * casts fail.
 */
package com.torrivex.app.ui.downloads

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute

import com.torrivex.app.domain.download.YtdlpDownloadEngine
import com.torrivex.app.domain.seerr.SearchResultItem
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrCardsKt
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import com.torrivex.app.ui.downloads.DownloadJobAction as DownloadsScreenJobAction

import okhttp3.internal.http2.ReaderRunnable

// Item content for lazy lists; classId 0 renders yt-dlp job rows (captured is the engine),
// any other value renders seerr search result cards in a grid (captured is the view model).
class DownloadsScreenContentItems4(
    val items: List<*>,
    val captured: Any?,
    val classId: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Every argument arrives untyped and is cast per branch, so a wrong type throws
     * ClassCastException. An index outside items throws from the list lookup. Both branches return
     * Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: Any?,
        indexArg: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        // Composer.Empty marks a slot with nothing remembered yet, so an item composed for the
        // first time builds its callbacks.
        val empty = Composer.Empty
        when (classId) {
            0 -> {
                val lazyItemScope = scope as LazyItemScopeImpl
                val index = (indexArg as Number).toInt()
                val composer = composerArg as GapComposer
                val changed = (changedArg as Number).toInt()
                val engine = captured as YtdlpDownloadEngine
                var dirty = changed
                // Scope and index are checked against the composer only when the caller left their
                // change bits unset. For example, changed 0 with an unchanged scope and index
                // gives dirty 0 or 2 or 16 = 18.
                if (changed and 6 == 0) {
                    dirty = changed or (if (!composer.changed(lazyItemScope)) 2 else 4)
                }
                if (changed and 0x30 == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // With dirty 18, 18 and 0x93 is 18, not 146, so the second argument passed to
                // shouldExecute is true.
                if (composer.shouldExecute(dirty and 1, dirty and 0x93 != 146)) {
                    val job = items[index] as YtdlpDownloadEngine.Job
                    composer.startReplaceGroup(1090210810)
                    // Remembered actions are rebuilt whenever the engine or the job instance changes
                    val didChangeEngineOrItem = composer.changedInstance(engine) or composer.changedInstance(job)
                    // The three remembered lookups read consecutive slots inside the replace
                    // group. Their order must stay fixed, or each would read another action's
                    // cached value.
                    var firstAction = composer.rememberedValue()
                    if (didChangeEngineOrItem || firstAction === empty) {
                        // The trailing 0, 1 and 2 tell the three actions apart, and YtdlpJobRow
                        // receives them in that order.
                        firstAction = DownloadsScreenJobAction(engine, job, 0)
                        composer.updateRememberedValue(firstAction)
                    }
                    val function0 = firstAction as () -> Unit
                    val didChangeEngineOrItem2 = composer.changedInstance(engine) or composer.changedInstance(job)
                    var secondAction = composer.rememberedValue()
                    if (didChangeEngineOrItem2 || secondAction === empty) {
                        secondAction = DownloadsScreenJobAction(engine, job, 1)
                        composer.updateRememberedValue(secondAction)
                    }
                    val function1 = secondAction as () -> Unit
                    val didChangeEngineOrItem3 = composer.changedInstance(engine) or composer.changedInstance(job)
                    var thirdAction = composer.rememberedValue()
                    if (didChangeEngineOrItem3 || thirdAction === empty) {
                        thirdAction = DownloadsScreenJobAction(engine, job, 2)
                        composer.updateRememberedValue(thirdAction)
                    }
                    DownloadsScreenKt.YtdlpJobRow(job, function0, function1, thirdAction as () -> Unit, composer, 0)
                    // Closes the group opened by startReplaceGroup, so the two calls must stay
                    // paired.
                    composer.end(false)
                } else {
                    // Skipping keeps the previously composed row and its remembered actions.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // The grid branch follows the list branch, with the view model as captured and a
                // single remembered callback.
                val gridItemScope = scope as LazyGridItemScopeImpl
                val index = (indexArg as Number).toInt()
                val composer = composerArg as GapComposer
                val changed = (changedArg as Number).toInt()
                val model = captured as SeerrViewModel
                var dirty = changed
                if (changed and 6 == 0) {
                    dirty = changed or (if (!composer.changed(gridItemScope)) 2 else 4)
                }
                if (changed and 0x30 == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute(dirty and 1, dirty and 0x93 != 146)) {
                    val item = items[index] as SearchResultItem
                    composer.startReplaceGroup(-629635576)
                    val didChangeModelOrItem = composer.changedInstance(model) or composer.changedInstance(item)
                    var onClick = composer.rememberedValue()
                    if (didChangeModelOrItem || onClick === empty) {
                        // The click handler is a ReaderRunnable built from 7, the model and the
                        // item, and it is cached the same way as the job actions.
                        onClick = ReaderRunnable(7, model, item)
                        composer.updateRememberedValue(onClick)
                    }
                    // 140f is the card width in dp
                    SeerrCardsKt.SeerrMediaCard__jt2gSs(item, onClick as () -> Unit, null, 140.0f, composer, 3072, 4)
                    // Ends the replace group opened for this card.
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
