package com.torrivex.app.ui.downloads

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.invokeComposable
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.domain.seerr.JellyseerrRequest
import com.torrivex.app.preferences.NetworkBookmarkPreferences
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrUiState
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import com.torrivex.app.ui.browser.networkstreaming.ResolvedNetworkFolderBookmark
import com.torrivex.app.ui.player.TrackNode
import com.torrivex.app.ui.player.controls.components.sheets.EqualizerPreset
import com.torrivex.app.ui.player.controls.components.sheets.EqualizerState
import dev.valdebex.seeker.Segment

/**
 * Item contents of lazy lists that R8 merged under the downloads screen's name (R8's
 * `DownloadsScreen$Content$lambda$14$0$0$$inlined$items$default$8`, a name the compiler gives the screen's own
 * list items, so this class is named apart); [classId] selects the row of `DownloadsItemContent.kt`:
 * 2 a Jellyfin library card, 3 a Seerr request, 4 a network bookmark, 8 a chapter, 9 an equalizer preset,
 * 10 a video quality. 7 (a value chip over doubles) has no row of that shape and refuses.
 */
class DownloadsItemRowsLambda(
    private val items: List<*>,
    private val first: Any?,
    private val second: Any?,
    private val classId: Int,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?) {
        if (classId !in setOf(2, 3, 4, 8, 9, 10)) throw IllegalArgumentException("no lambda $classId")
        invokeComposable(composer as Composer, changed as Int, @Composable { Row(scope as LazyItemScope, index as Int) })
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Row(scope: LazyItemScope, index: Int) {
        when (classId) {
            2 -> JellyfinRow(scope, items as List<JellyfinItem>, index, first as JellyfinServer, second as JellyfinViewModel)
            3 -> SeerrRow(scope, items as List<JellyseerrRequest>, index, first as SeerrViewModel, second as MutableState<SeerrUiState>)
            4 -> BookmarkRow(scope, items as List<ResolvedNetworkFolderBookmark>, index, first as NavBackStack<NavKey>, second as NetworkBookmarkPreferences)
            8 -> ChapterRow(scope, items as List<Segment>, index, first as Segment?, second as (Segment) -> Unit)
            9 -> EqualizerRow(scope, items as List<EqualizerPreset>, index, first as EqualizerState, second as (EqualizerPreset) -> Unit)
            else -> VideoQualityRow(scope, items as List<TrackNode>, index, first as (TrackNode) -> Unit, second as () -> Unit)
        }
    }
}
