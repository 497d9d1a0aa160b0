@file:JvmName("JellyfinRowsSource")

package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import java.util.Locale

/** The home page's banner: one wide page per featured item, turning on by itself once; a tap opens, a long press [onMoreClick]. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun JellyfinHeroBanner(items: List<JellyfinItem>, server: JellyfinServer?, onItemClick: (JellyfinItem) -> Unit, onMoreClick: (JellyfinItem) -> Unit, modifier: Modifier = Modifier) {
    if (items.isEmpty()) return
    val pagerState = rememberPagerState { items.size }
    LaunchedEffect(items) { autoAdvanceHeroBanner(items, pagerState) }
    HorizontalPager(pagerState, modifier.fillMaxWidth().height(200.dp), contentPadding = PaddingValues(horizontal = 16.dp), pageSpacing = 8.dp) { page ->
        val item = items[page]
        Box(
            Modifier.fillMaxWidth().height(200.dp).clip(RoundedCornerShape(12.dp)).background(MaterialTheme.colorScheme.surfaceVariant)
                .combinedClickable(onLongClick = { onMoreClick(item) }, onClick = { onItemClick(item) }),
            contentAlignment = Alignment.BottomStart,
        ) {
            Column(Modifier.padding(16.dp)) {
                Text(item.name, style = MaterialTheme.typography.titleLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
                item.overview?.let { Text(it, style = MaterialTheme.typography.bodySmall, maxLines = 2, overflow = TextOverflow.Ellipsis) }
            }
        }
    }
}

/** A titled row of square music cards. */
@Composable
private fun JellyfinMusicRow(title: String, items: List<JellyfinItem>, server: JellyfinServer?, onItemClick: (JellyfinItem) -> Unit, onMoreClick: (JellyfinItem) -> Unit, modifier: Modifier) {
    if (items.isEmpty() || server == null) return
    Column(modifier.fillMaxWidth()) {
        Text(title, Modifier.padding(16.dp, 8.dp), style = MaterialTheme.typography.titleMedium)
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            items(items, key = { it.id }) { item -> JellyfinMusicCard(item, server, { onItemClick(item) }, onLongClick = { onMoreClick(item) }) }
        }
    }
}

/** The music home's row of albums played lately. */
@Composable
fun JellyfinMusicAlbumRowSection(items: List<JellyfinItem>, server: JellyfinServer?, onItemClick: (JellyfinItem) -> Unit, onMoreClick: (JellyfinItem) -> Unit, modifier: Modifier = Modifier) =
    JellyfinMusicRow("Recently played", items, server, onItemClick, onMoreClick, modifier)

/** The music home's row of artists to explore. */
@Composable
fun JellyfinArtistsRowSection(items: List<JellyfinItem>, server: JellyfinServer?, onItemClick: (JellyfinItem) -> Unit, onMoreClick: (JellyfinItem) -> Unit, modifier: Modifier = Modifier) =
    JellyfinMusicRow("Artists to explore", items, server, onItemClick, onMoreClick, modifier)

/** A chip per genre of the open library; [selected] is the chosen one, a tap hands its name to [onSelect]. */
@Composable
fun JellyfinGenreChipRow(genres: List<String>, selected: String, onSelect: (String) -> Unit, modifier: Modifier = Modifier) {
    if (genres.isEmpty()) return
    LazyRow(modifier, contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(genres) { genre -> FilterChip(genre == selected, { onSelect(genre) }, label = { Text(genre) }) }
    }
}

/** [JellyfinHeroBanner] in the compiled form merged lambdas call. */
@Suppress("UNCHECKED_CAST")
fun JellyfinHeroBanner(items: List<JellyfinItem>, server: JellyfinServer?, onItemClick: Function1<*, *>, onMoreClick: Function1<*, *>, modifier: Modifier?, composer: Composer, changed: Int) =
    invokeComposable(composer, changed, @Composable { JellyfinHeroBanner(items, server, onItemClick as (JellyfinItem) -> Unit, onMoreClick as (JellyfinItem) -> Unit, modifier ?: Modifier) })

/** [JellyfinMusicAlbumRowSection] in the compiled form merged lambdas call; the wrapping lambda always runs (bit 0), the row itself skips on equal arguments. */
@Suppress("UNCHECKED_CAST")
fun JellyfinMusicAlbumRowSection(items: List<JellyfinItem>, server: JellyfinServer?, onItemClick: Function1<*, *>, onMoreClick: Function1<*, *>, modifier: Modifier?, composer: Composer, changed: Int) =
    invokeComposable(composer, changed or 1, @Composable { JellyfinMusicAlbumRowSection(items, server, onItemClick as (JellyfinItem) -> Unit, onMoreClick as (JellyfinItem) -> Unit, modifier ?: Modifier) })

/** [JellyfinArtistsRowSection] in the compiled form merged lambdas call; the wrapping lambda always runs (bit 0). */
@Suppress("UNCHECKED_CAST")
fun JellyfinArtistsRowSection(items: List<JellyfinItem>, server: JellyfinServer?, onItemClick: Function1<*, *>, onMoreClick: Function1<*, *>, modifier: Modifier?, composer: Composer, changed: Int) =
    invokeComposable(composer, changed or 1, @Composable { JellyfinArtistsRowSection(items, server, onItemClick as (JellyfinItem) -> Unit, onMoreClick as (JellyfinItem) -> Unit, modifier ?: Modifier) })

/** [JellyfinGenreChipRow] in the compiled form merged lambdas call (flags and composer first). */
@Suppress("UNCHECKED_CAST")
fun JellyfinGenreChipRow(changed: Int, composer: Composer, modifier: Modifier, selected: String, genres: List<*>, onSelect: Function1<*, *>) =
    invokeComposable(composer, changed, @Composable { JellyfinGenreChipRow(genres as List<String>, selected, onSelect as (String) -> Unit, modifier) })

/** The corner badge of an item already downloaded for offline use. */
@Composable
fun DownloadedBadge(modifier: Modifier = Modifier) {
    androidx.compose.material3.Surface(modifier.size(20.dp), shape = CircleShape, color = MaterialTheme.colorScheme.tertiary) {
        Icon(Icons.Shared.Download, "Downloaded", Modifier.padding(3.dp), tint = MaterialTheme.colorScheme.onTertiary)
    }
}

/** A card's subtitle: [parts] (year, seasons or type), then the ratings ("★ 7.4", critics "85%") and [badges], joined by " · ". */
fun buildStarSubtitle(parts: List<String>, communityRating: Double?, criticRating: Double?, badges: List<String>): String =
    (parts + listOfNotNull(
        communityRating?.let { "★ " + String.format(Locale.ROOT, "%.1f", it) },
        criticRating?.let { "${it.toInt()}%" },
    ) + badges).joinToString(" · ")

/**
 * A home section: [title] (and [subtitle]) with "See all", then a row of posters (wide ones when
 * [landscape]); a tap runs [onItemClick], a long press [onItemPlay].
 */
@Composable
fun JellyfinHorizontalSection(title: String, items: List<JellyfinItem>, server: JellyfinServer, onItemClick: (JellyfinItem) -> Unit, onItemPlay: (JellyfinItem) -> Unit,
                              modifier: Modifier = Modifier, onSeeAll: (() -> Unit)? = null, subtitle: String? = null, landscape: Boolean = false) {
    if (items.isEmpty()) return
    Column(modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        androidx.compose.foundation.layout.Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            }
            onSeeAll?.let { androidx.compose.material3.TextButton(it) { Text("See all") } }
        }
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            items(items, key = { it.id }) { item ->
                JellyfinPosterCard(item, server, { onItemClick(item) }, width = if (landscape) 200.dp else 120.dp, onMore = { onItemPlay(item) })
            }
        }
    }
}

/** [JellyfinHorizontalSection] in the compiled form merged lambdas call; null arguments take their defaults. */
@Suppress("UNUSED_PARAMETER")
@JvmName("JellyfinHorizontalSectionCompiled")
fun JellyfinHorizontalSection(title: String, items: List<JellyfinItem>, server: JellyfinServer, onItemClick: (JellyfinItem) -> Unit, onItemPlay: (JellyfinItem) -> Unit,
                              modifier: Modifier?, onSeeAll: (() -> Unit)?, subtitle: String?, landscape: Boolean, composer: Composer, changed: Int, default: Int) =
    invokeComposable(composer, changed, @Composable { JellyfinHorizontalSection(title, items, server, onItemClick, onItemPlay, modifier ?: Modifier, onSeeAll, subtitle, landscape) })

/** [JellyfinMusicCard] in the compiled form merged lambdas call; [size] is taken unless its default bit (32) is set. */
fun JellyfinMusicCard(item: JellyfinItem, server: JellyfinServer, onClick: () -> Unit, modifier: Modifier?, onLongClick: (() -> Unit)?, size: androidx.compose.ui.unit.Dp,
                      composer: Composer, changed: Int, default: Int) =
    invokeComposable(composer, changed, @Composable { JellyfinMusicCard(item, server, onClick, modifier ?: Modifier, onLongClick, if (default and 32 != 0) 130f else size.value) })

/** The music home: the albums played lately and the artists to explore; a tap opens ([onItemClick]), a long press plays. */
@Composable
@Suppress("UNUSED_PARAMETER")
fun JellyfinMusicHomeContent(state: JellyfinUiState, server: JellyfinServer, onItemClick: (JellyfinItem) -> Unit, onPlayClick: (JellyfinItem) -> Unit,
                             onPlayAlbum: (JellyfinItem) -> Unit, bottomPadding: Float) {
    Column(Modifier.fillMaxWidth().padding(bottom = bottomPadding.dp)) {
        JellyfinMusicViewLambda24(state, server, onItemClick, onPlayAlbum, 0).invoke(Unit, androidx.compose.runtime.currentComposer, 0)
        JellyfinMusicViewLambda24(state, server, onItemClick, onPlayClick, 1).invoke(Unit, androidx.compose.runtime.currentComposer, 0)
    }
}

/** The compiled-form haptic call on the platform feedback, with the type's raw value. */
internal fun androidx.compose.ui.hapticfeedback.HapticFeedback.performHapticFeedback_CdsT49E(type: Int) =
    performHapticFeedback(androidx.compose.ui.hapticfeedback.HapticFeedbackType(type))
