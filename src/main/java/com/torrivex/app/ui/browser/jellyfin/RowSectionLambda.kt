/*
 * Holds a list, an optional server, two click callbacks and a modifier, and forwards them
 * unchanged to one of three Jellyfin row composables each time it is invoked. The changed argument
 * given to the constructor is never read.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torrivex.app.domain.jellyfin.JellyfinServer
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

// Restarts the hero banner (kind 0), the album row (kind 1) or the artists row (any other kind).
class RowSectionLambda(
    private val items: List<*>,
    private val server: JellyfinServer?,
    private val onItemClick: Function1<*, *>,
    private val onMoreClick: Function1<*, *>,
    private val modifier: Modifier,
    changed: Int,
    private val kind: Int,
) : Function2<GapComposer, Int, Unit> {
    // The list and callbacks are stored untyped; the casts only satisfy the callees' parameter types.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: GapComposer, changed: Int) =
        when (kind) {
            // The hero banner gets the fixed mask updateChangedFlags(1), while the album and
            // artists rows get updateChangedFlags(7); the incoming changed value is not passed on.
            0 -> {
                JellyfinHeroBanner(
                    items as List<Nothing>,
                    server,
                    onItemClick as (Any?) -> Unit,
                    onMoreClick as (Any?) -> Unit,
                    modifier,
                    composer,
                    updateChangedFlags(1),
                )
            }

            1 -> {
                // The server is passed on as it is, including when it is null.
                JellyfinMusicAlbumRowSection(
                    items as List<Nothing>,
                    server,
                    onItemClick as (Any?) -> Unit,
                    onMoreClick as (Any?) -> Unit,
                    modifier,
                    composer,
                    updateChangedFlags(7),
                )
            }

            else -> {
                // Any kind other than 0 and 1, negative ones included, draws the artists row.
                JellyfinArtistsRowSection(
                    items as List<Nothing>,
                    server,
                    onItemClick as (Any?) -> Unit,
                    onMoreClick as (Any?) -> Unit,
                    modifier,
                    composer,
                    updateChangedFlags(7),
                )
            }
        }
}
