package com.torrivex.app.ui.browser.jellyfin

import android.content.Context

import com.torrivex.app.domain.jellyfin.JellyfinItem

/**
 * Shared one-argument callback selected by class id.
 *
 * Id 0 plays the given Jellyfin item. All other ids treat the argument as an
 * index into the captured list and pass that element to the captured callback;
 * id 2 returns the "video_item" content type instead of the callback result.
 */
@Suppress("UNCHECKED_CAST")
internal class JellyfinIndexedCallback(
    private val classId: Int,
    private val viewModel: Any,
    private val context: Any,
) : Function1<Any?, Any?> {
    /**
     * For id 0, p1 must be a JellyfinItem. For every other id it must be a Number used as an index
     * into the list, and an out-of-range index throws.
     */
    override fun invoke(p1: Any?): Any? = when (classId) {
        0 -> {
            val item = p1 as JellyfinItem
            (viewModel as JellyfinViewModel).playItem(context as Context, item, false)
            Unit
        }

        1, 3 -> {
            (viewModel as (Any?) -> Any?).invoke(
                (context as List<*>)[(p1 as Number).toInt()],
            )
        }

        // The callback still runs for its effect, but its result is discarded in favour of the
        // content type string.
        2 -> {
            (viewModel as (Any?) -> Any?).invoke(
                (context as List<*>)[(p1 as Number).toInt()],
            )
            "video_item"
        }

        // Ids 8 and 22 need an ArrayList context. The other indexed ids accept any List.
        8 -> (viewModel as (Any?) -> Any?).invoke(
            (context as ArrayList<*>)[(p1 as Number).toInt()],
        )

        22 -> (viewModel as (Any?) -> Any?).invoke(
            (context as ArrayList<*>)[(p1 as Number).toInt()],
        )

        in 4..7, in 9..19 -> (viewModel as (Any?) -> Any?).invoke(
            (context as List<*>)[(p1 as Number).toInt()],
        )

        else -> (viewModel as (Any?) -> Any?).invoke(
            (context as List<*>)[(p1 as Number).toInt()],
        )
    }
}
