/*
 * Composes the video card for one lazy-layout index. classId 0 treats the scope as a list item,
 * and any other value treats it as a grid item. Both paths work the same way: they derive changed
 * flags for the scope and the index, skip when nothing changed, read items[index], and draw a
 * NetworkVideoCard only if a connection is present. The card's click handler is a remembered
 * NetworkFolderClickAction that passes the file to onVideoClick. It is rebuilt only when that
 * callback or the file changes. Grid cards pass true as the fourth card argument and list cards
 * pass false.
 */
package com.torrivex.app.ui.browser.networkstreaming

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkFile
import com.torrivex.app.ui.browser.cards.NetworkVideoCardKt

class NetworkVideoItemContent(
    val items: List<NetworkFile>,
    val connection: NetworkConnection?,
    val onVideoClick: (NetworkFile) -> Unit,
    val classId: Int
) : Function4<Any, Int, GapComposer, Int, Unit> {
    override fun invoke(scope: Any, index: Int, composer: GapComposer, changed: Int) {
        val empty = Composer.Companion.Empty
        // The field is read once into a local so that the null check and the card call see the
        // same value.
        val connection = this.connection
        when (classId) {
            // List item
            0 -> {
                val itemScope = scope as LazyItemScopeImpl
                var flags = changed
                // When the caller gave no change information for the scope, the composer compares
                // it: 4 marks it changed and 2 marks it the same.
                if ((changed and 6) == 0) {
                    flags = changed or (if (composer.changed(itemScope)) 4 else 2)
                }
                // The index gets the same treatment: 32 marks it changed and 16 marks it the same.
                if ((changed and 0x30) == 0) {
                    flags = flags or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute(flags and 1, (flags and 0x93) != 146)) {
                    // The index must lie within items; otherwise this throws
                    // IndexOutOfBoundsException.
                    val file = items[index]
                    composer.startReplaceGroup(-628058460)
                    // Without a connection, no card is drawn, but a group is still opened and
                    // closed so the group nesting stays balanced.
                    if (connection == null) {
                        composer.startReplaceGroup(-628046930)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-628046929)
                        val clickChanged = composer.changed(onVideoClick) or composer.changed(file)
                        var onClick = composer.rememberedValue()
                        if (clickChanged || onClick === empty) {
                            // The same action class serves folders and videos; it invokes
                            // whichever callback it holds with the file.
                            onClick = NetworkFolderClickAction(onVideoClick, file, 3)
                            composer.updateRememberedValue(onClick)
                        }
                        NetworkVideoCardKt.NetworkVideoCard(file, connection, onClick as Function0<*>, false, composer,
                            1575936)
                        composer.end(false)
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Grid item
            else -> {
                // If the scope is not a grid item scope, this cast throws ClassCastException, so
                // classId must match the layout the content runs in.
                val itemScope = scope as LazyGridItemScopeImpl
                var flags = changed
                if ((changed and 6) == 0) {
                    flags = changed or (if (composer.changed(itemScope)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute(flags and 1, (flags and 0x93) != 146)) {
                    val file = items[index]
                    composer.startReplaceGroup(596533601)
                    if (connection == null) {
                        composer.startReplaceGroup(596545131)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(596545132)
                        val clickChanged = composer.changed(onVideoClick) or composer.changed(file)
                        var onClick = composer.rememberedValue()
                        if (clickChanged || onClick === empty) {
                            // Like the list path, this handler is rebuilt when onVideoClick or the
                            // file changes.
                            onClick = NetworkFolderClickAction(onVideoClick, file, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        NetworkVideoCardKt.NetworkVideoCard(file, connection, onClick as Function0<*>, true, composer,
                            1575936)
                        composer.end(false)
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
