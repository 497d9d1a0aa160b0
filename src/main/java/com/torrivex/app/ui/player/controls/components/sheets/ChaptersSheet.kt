/*
 * Lists chapters in a lazy column, each drawn as a track row with its name and start time. A tap
 * passes the chapter's index to onSeekToChapter. The untyped overload casts its arguments and runs
 * the typed composable through invokeComposable.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import dev.valdebex.seeker.Segment
import `is`.xyz.mpv.Utils
import kotlinx.collections.immutable.ImmutableList

/** [ChaptersSheet] in the compiled form its restart lambda (CardKtExternalSyntheticLambda3 #8) calls. */
@Suppress("UNCHECKED_CAST")
fun ChaptersSheet(chapters: ImmutableList<*>, currentChapter: Segment?, onSeekToChapter: Function1<*, *>, onDismiss: Function0<*>, modifier: Modifier, composer: Composer, changed: Int) {
    // The casts are unchecked, so callers must pass a list of Segment and an (Int) -> Unit.
    val content: @Composable () -> Unit = {
        ChaptersSheet(chapters as ImmutableList<Segment>, currentChapter, onSeekToChapter as (Int) -> Unit, onDismiss as () -> Unit, modifier)
    }
    invokeComposable(composer, changed, content)
}

/** The file's chapters with their start times; a tap seeks to the chapter by its index. */
@Composable
fun ChaptersSheet(chapters: ImmutableList<Segment>, currentChapter: Segment?, onSeekToChapter: (Int) -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    LazyColumn(modifier) {
        // The current chapter is matched by equality with currentChapter. An unnamed chapter shows
        // its 1-based number; for example index 2 shows "3".
        itemsIndexed(chapters) { index, chapter ->
            AudioTrackRow(chapter.name.ifBlank { "${index + 1}" }, chapter == currentChapter, { onSeekToChapter(index) }, details = Utils.prettyTime(chapter.start.toInt()))
        }
    }
}
