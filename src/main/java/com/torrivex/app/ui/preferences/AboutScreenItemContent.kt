/*
 * Draws one lazy-list item: a "Libraries" heading over a horizontally scrolling row of Jellyfin
 * library cards built from the captured items and server. Tapping a card passes that library to
 * the view model's openLibrary, so the model, not this item, decides what opening a library does.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.browser.jellyfin.JellyfinLibraryCard
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.music.callComposable

/** Merged single-item content; classId 6 is the Jellyfin home's row of libraries ([items]), a tap opening the library. */
class AboutScreenItemContent(
    private val items: List<*>,
    private val server: JellyfinServer,
    private val model: JellyfinViewModel,
    @Suppress("unused") private val classId: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * callComposable runs the body inside the composer and change flags that the lazy list passes
     * in, which lets this plain function object act as item content.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = callComposable(composer, changed) {
        Column(Modifier.fillMaxWidth()) {
            Text("Libraries", Modifier.padding(16.dp, 8.dp), style = MaterialTheme.typography.titleMedium)
            // The 16 dp horizontal content padding matches the heading's start padding, so the
            // first card lines up with the text.
            LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Each element is cast to JellyfinItem, so any other type throws at composition
                // time. Library ids serve as keys, which keeps a card's state attached to its
                // library when the list changes; repeated ids would make LazyRow reject the keys.
                items(items.map { it as JellyfinItem }, key = { it.id }) { library -> JellyfinLibraryCard(library, server) { model.openLibrary(library) } }
            }
        }
    }
}
