package com.torrivex.app.ui.browser.jellyfin

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.browser.music.callComposable

/**
 * The single rows of the Jellyfin home list ([JellyfinContentLazyList]): 0 the hero banner (a tap plays), 1 continue
 * watching, 2 latest movies, 3 latest shows, 4 recommendations (a tap opens the item's detail sheet, a long press
 * plays), and, built by the second constructor, the latest music (albums open, tracks play).
 */
class JellyfinHomeSections(
    private val classId: Int,
    private val context: Context,
    private val state: MutableState<Any?>,
    private val server: JellyfinServer,
    private val model: JellyfinViewModel,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    constructor(state: MutableState<Any?>, model: JellyfinViewModel, server: JellyfinServer, context: Context) :
        this(5, context, state, server, model)

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = callComposable(composer, changed) {
        val ui = state.value as JellyfinUiState
        val open: (JellyfinItem) -> Unit = { JellyfinItemOpenOrPlayAction(it, model, context, 1).invoke() }
        val play: (JellyfinItem) -> Unit = { model.playItem(context, it, false) }
        when (classId) {
            0 -> JellyfinHeroBanner(ui.heroItems, server, { model.playItem(context, it, null) }, open)
            1 -> JellyfinHorizontalSection("Continue watching", ui.resumeItems, server, { model.playItem(context, it, null) }, open, landscape = true)
            2 -> JellyfinHorizontalSection("Latest movies", ui.latestMovies, server, open, play)
            3 -> JellyfinHorizontalSection("Latest shows", ui.latestShows, server, open, play)
            4 -> JellyfinHorizontalSection("Recommended", ui.recommendations, server, open, play)
            else -> JellyfinHorizontalSection("Latest music", ui.latestMusic, server, { JellyfinItemOpenOrPlayAction(it, model, context, 0).invoke() }, play)
        }
    }
}

/** The home list's key selectors: 10 a library section's library id, 12 a music item's id. */
class JellyfinCardsItemKey(private val classId: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = if (classId == 10) (item as JellyfinHomeSection).library.id else (item as JellyfinItem).id
}

/** The home list's name for [JellyfinContentItems] (a key per index through a key selector). */
typealias JellyfinContentKeys = JellyfinContentItems

/**
 * The home list's indexed rows: 0 one library's section ([JellyfinHomeSection]: its newest items, "See all" opening the
 * library), else one card of the latest music (albums open, tracks play).
 */
fun JellyfinContentItems(items: List<*>, server: JellyfinServer, model: JellyfinViewModel, context: Context, classId: Int):
    Function4<LazyItemScope, Int, Composer, Int, Unit> = { _, index, composer, changed ->
    callComposable(composer, changed) {
        if (classId == 0) {
            val section = items[index] as JellyfinHomeSection
            JellyfinHorizontalSection(
                section.title, section.items, server, { JellyfinItemOpenOrPlayAction(it, model, context, 1).invoke() },
                { model.playItem(context, it, false) }, onSeeAll = { model.openLibrary(section.library) }, subtitle = section.subtitle,
                landscape = !section.isShows,
            )
        } else {
            val item = items[index] as JellyfinItem
            JellyfinMusicCard(item, server, { JellyfinItemOpenOrPlayAction(item, model, context, 0).invoke() }, Modifier.padding(horizontal = 16.dp))
        }
    }
}

/** A library's card on the Jellyfin home: its name on a rounded tile; a tap runs [onClick]. */
@Composable
fun JellyfinLibraryCard(library: JellyfinItem, @Suppress("UNUSED_PARAMETER") server: JellyfinServer, onClick: () -> Unit) {
    Card(onClick, Modifier.size(160.dp, 90.dp), shape = RoundedCornerShape(12.dp)) {
        Box(Modifier.padding(12.dp), contentAlignment = Alignment.BottomStart) {
            Text(library.name, style = MaterialTheme.typography.titleMedium, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}
