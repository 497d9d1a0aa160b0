/*
 * Supplies per-item content for two lazy lists that share one server, view model and context: a
 * home section row for classId 0 and a music card for any other value. invoke unboxes the index
 * and change flags and dispatches. Each kind reads items[index], runs or skips by comparing scope
 * and index flags, and caches its handlers in composer slots in a fixed order. Every user action
 * goes to the view model: opening, playing or queueing an item, or opening a whole section.
 */
package com.torrivex.app.ui.browser.jellyfin

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer

/**
 * Lazy list item content; [classId] 0 shows a home section row, any other value a music card.
 */
@Suppress("UNCHECKED_CAST")
class JellyfinSectionContent(
    val items: List<*>,
    val server: JellyfinServer,
    val viewModel: JellyfinViewModel,
    val context: Context,
    val classId: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        when (classId) {
            0 -> sectionItem(scope as LazyItemScope, (index as Number).toInt(), composer as Composer, (changed as Number).toInt())
            else -> musicCardItem(scope as LazyItemScope, (index as Number).toInt(), composer as Composer, (changed as Number).toInt())
        }
        return Unit
    }

    /**
     * Renders a titled horizontal row of the section's items with its subtitle. A click opens an
     * item, play plays it, and see-all opens the section.
     */
    private fun sectionItem(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Scope and index are compared only when the caller passed no flags for them, adding 4 or
        // 2 and 32 or 16 as in the other content class.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            val section = items[index] as JellyfinHomeSection
            composer.startReplaceGroup(-1596526120)
            val title = section.title
            val subtitle = section.subtitle
            val sectionItems = section.items
            // The item-click lambda needs only the view model, so it is keyed on that alone. Play
            // also needs the context, and see-all needs the section.
            val itemClickChanged = composer.changedInstance(viewModel)
            var onItemClick = composer.rememberedValue()
            if (itemClickChanged || onItemClick === Composer.Empty) {
                onItemClick = { item: JellyfinItem -> viewModel.onItemClick(item) }
                composer.updateRememberedValue(onItemClick)
            }
            val itemPlayChanged = composer.changedInstance(viewModel) or composer.changedInstance(context)
            var onItemPlay = composer.rememberedValue()
            if (itemPlayChanged || onItemPlay === Composer.Empty) {
                onItemPlay = { item: JellyfinItem -> viewModel.playItem(item, context) }
                composer.updateRememberedValue(onItemPlay)
            }
            val seeAllChanged = composer.changedInstance(viewModel) or composer.changedInstance(section)
            var onSeeAll = composer.rememberedValue()
            if (seeAllChanged || onSeeAll === Composer.Empty) {
                onSeeAll = { viewModel.openSection(section) }
                composer.updateRememberedValue(onSeeAll)
            }
            // The callbacks are passed as cached, so the section row receives the same instances
            // across passes until one of their keys changes.
            JellyfinHorizontalSection(
                title, sectionItems, server, onItemClick as (JellyfinItem) -> Unit,
                onItemPlay as (JellyfinItem) -> Unit, null, onSeeAll as () -> Unit, subtitle, false,
                composer, 0, 288
            )
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Draws one music card for items[index]: a tap plays it and a long press queues it, both using
     * the stored context.
     */
    private fun musicCardItem(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            val item = items[index] as JellyfinItem
            composer.startReplaceGroup(-1149845371)
            // Both lambdas share the same keys and are rebuilt whenever the item, view model
            // instance or context changes.
            val clickChanged = composer.changed(item) or composer.changedInstance(viewModel) or
                composer.changedInstance(context)
            var onClick = composer.rememberedValue()
            if (clickChanged || onClick === Composer.Empty) {
                onClick = { viewModel.playItem(item, context) }
                composer.updateRememberedValue(onClick)
            }
            val longClickChanged = composer.changed(item) or composer.changedInstance(viewModel) or
                composer.changedInstance(context)
            var onLongClick = composer.rememberedValue()
            if (longClickChanged || onLongClick === Composer.Empty) {
                onLongClick = { viewModel.queueItem(item, context) }
                composer.updateRememberedValue(onLongClick)
            }
            JellyfinMusicCard(
                item, server, onClick as () -> Unit, null, onLongClick as () -> Unit, 0.dp,
                composer, 0, 40
            )
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
