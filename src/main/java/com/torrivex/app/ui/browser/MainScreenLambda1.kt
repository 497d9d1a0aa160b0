/*
 * Maps the list fixed at construction to one kind of value, chosen by the equally fixed classId,
 * so each instance does a single job for its whole life. Most branches take an Int index and
 * return a fast-scroll glyph, a stable key or a per-subtype label for the element at that index.
 * Branch 11 instead adds up to 16 items to a LazyListIntervalContent, and the fallback branch
 * draws skip-segment bars on a DrawScope. Glyph branches read with getOrNull, so an out-of-range
 * index becomes a null passed to fastScrollGlyph, while key branches index directly and throw on a
 * bad index.
 */
package com.torrivex.app.ui.browser

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.domain.navidrome.NavidromeMusicTab
import com.torrivex.app.ui.browser.components.fastScrollGlyph
import com.torrivex.app.ui.browser.jellyfin.JellyfinContentItems as JellyfinContentItemsLambda
import com.torrivex.app.ui.browser.jellyfin.JellyfinMusicTab
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModelLambda0 as JellyfinViewModelLambda
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrSliderItems as SeerrSliderItemsLambda
import com.torrivex.app.ui.browser.playlist.PlaylistVideoItem
import com.torrivex.app.ui.browser.playlist.PlaylistWithCount
import com.torrivex.app.ui.browser.recentlyplayed.RecentlyPlayedItem
import com.torrivex.app.ui.browser.recentlyplayed.recentlyPlayedItemKey
import com.torrivex.app.ui.browser.videolist.VideoWithPlaybackInfo
import com.torrivex.app.ui.player.controls.components.SkipSegmentOverlay
import com.torrivex.app.ui.preferences.CodecItemsLambda
import kotlin.collections.getOrNull
import kotlin.math.max
import kotlin.ranges.coerceIn
import okhttp3.internal.`_UtilJvmKt$$ExternalSyntheticLambda1`

/**
 * The argument type depends on classId (an Int index, a LazyListIntervalContent or a DrawScope);
 * any other type fails the cast with a ClassCastException.
 */
class MainScreenLambda1(
    val list: List<*>,
    val classId: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val i = classId
        val unit = Unit
        when (i) {
            0 -> return (list[o as Int] as MainScreen.MainTab).name
            // Cases 1 to 4 are identical: the string at the index, or null past the end, goes to
            // fastScrollGlyph.
            1 -> return fastScrollGlyph(list.getOrNull(o as Int) as String?)
            2 -> return fastScrollGlyph(list.getOrNull(o as Int) as String?)
            3 -> return fastScrollGlyph(list.getOrNull(o as Int) as String?)
            4 -> return fastScrollGlyph(list.getOrNull(o as Int) as String?)
            5 -> return fastScrollGlyph((list.getOrNull(o as Int) as VideoFolder?)?.name)
            6 -> return fastScrollGlyph((list.getOrNull(o as Int) as VideoFolder?)?.name)
            // Key branches such as this one require a valid index, unlike the glyph branches next
            // to them.
            7 -> return (list[o as Int] as VideoFolder).bucketId
            8 -> return fastScrollGlyph((list.getOrNull(o as Int) as JellyfinItem?)?.name)
            9 -> return fastScrollGlyph((list.getOrNull(o as Int) as JellyfinItem?)?.name)
            // Returns the index itself when it is past the end of the list, so the caller still
            // gets a value.
            10 -> return (list.getOrNull(o as Int) as JellyfinMusicTab?) ?: o
            11 -> {
                val content = o as LazyListIntervalContent
                // Caps the items at 16, so a 40-element list adds 16 items and a 5-element list
                // adds 5; the same list1 goes to all item lambdas, keeping their indices in range.
                val list1 = list.take(16)
                content.items(
                    list1.size,
                    JellyfinContentItemsLambda(
                        23,
                        JellyfinViewModelLambda(15),
                        list1
                    ),
                    SeerrSliderItemsLambda(list1, 25),
                    ComposableLambdaImpl(802480018, true, CodecItemsLambda(list1, 1))
                )
                return unit
            }

            // Same fallback as case 10, for Navidrome tabs.
            12 -> return (list.getOrNull(o as Int) as NavidromeMusicTab?) ?: o
            13 -> return fastScrollGlyph(list.getOrNull(o as Int) as String?)
            // Yields null when the index is past the end or the element has no video.
            14 -> return fastScrollGlyph((list.getOrNull(o as Int) as PlaylistVideoItem?)?.video?.displayName)
            15 -> return (list[o as Int] as PlaylistVideoItem).playlistItem.id
            16 -> return fastScrollGlyph((list.getOrNull(o as Int) as PlaylistWithCount?)?.playlist?.name)
            17 -> return fastScrollGlyph((list.getOrNull(o as Int) as PlaylistWithCount?)?.playlist?.name)
            18 -> return (list[o as Int] as PlaylistWithCount).playlist.id
            19 -> {
                // Video items give the video's display name and playlist items give the playlist
                // name.
                val orNull = list.getOrNull(o as Int) as RecentlyPlayedItem?
                return fastScrollGlyph(
                    if (orNull is RecentlyPlayedItem.VideoItem) {
                        orNull.video.displayName
                    } else if (orNull is RecentlyPlayedItem.PlaylistItem) {
                        orNull.playlist.name
                    } else {
                        orNull?.let {
                            // Any other non-null subtype calls m() and returns null from invoke
                            // directly, skipping fastScrollGlyph; a missing element instead makes
                            // the let yield null, which is passed to fastScrollGlyph.
                            `_UtilJvmKt$$ExternalSyntheticLambda1`.m()
                            return null
                        }
                    }
                )
            }

            20 -> return recentlyPlayedItemKey(list[o as Int] as RecentlyPlayedItem)
            21 -> {
                // Returns a fixed label per subtype; an unknown subtype calls m() and returns
                // null.
                val item = list[o as Int] as RecentlyPlayedItem
                if (item is RecentlyPlayedItem.VideoItem) {
                    return "video_item"
                }
                if (item is RecentlyPlayedItem.PlaylistItem) {
                    return "playlist_item"
                }
                `_UtilJvmKt$$ExternalSyntheticLambda1`.m()
                return null
            }

            // Cases 22 to 24 repeat cases 19 to 21 unchanged.
            22 -> {
                val orNull2 = list.getOrNull(o as Int) as RecentlyPlayedItem?
                return fastScrollGlyph(
                    if (orNull2 is RecentlyPlayedItem.VideoItem) {
                        orNull2.video.displayName
                    } else if (orNull2 is RecentlyPlayedItem.PlaylistItem) {
                        orNull2.playlist.name
                    } else {
                        orNull2?.let {
                            `_UtilJvmKt$$ExternalSyntheticLambda1`.m()
                            return null
                        }
                    }
                )
            }

            23 -> return recentlyPlayedItemKey(list[o as Int] as RecentlyPlayedItem)
            24 -> {
                val item2 = list[o as Int] as RecentlyPlayedItem
                if (item2 is RecentlyPlayedItem.VideoItem) {
                    return "video_item"
                }
                if (item2 is RecentlyPlayedItem.PlaylistItem) {
                    return "playlist_item"
                }
                `_UtilJvmKt$$ExternalSyntheticLambda1`.m()
                return null
            }

            25 -> return fastScrollGlyph(
                (list.getOrNull(o as Int) as VideoWithPlaybackInfo?)?.video?.displayName
            )

            26 -> {
                // The key joins id and path, so id 7 with path /a.mp4 gives "7:/a.mp4".
                val videoWithPlaybackInfo = list[o as Int] as VideoWithPlaybackInfo
                return "${videoWithPlaybackInfo.video.id}:${videoWithPlaybackInfo.video.path}"
            }

            27 -> {
                val videoWithPlaybackInfo2 = list[o as Int] as VideoWithPlaybackInfo
                return "${videoWithPlaybackInfo2.video.id}:${videoWithPlaybackInfo2.video.path}"
            }

            28 -> return fastScrollGlyph(
                (list.getOrNull(o as Int) as VideoWithPlaybackInfo?)?.video?.displayName
            )

            else -> {
                // Each segment is a full-height filled rectangle with a vertical edge line at both ends.
                val scope = o as DrawScope
                // An empty list draws nothing and returns Unit.
                if (list.isNotEmpty()) {
                    val height = scope.size.height
                    val pxEdgeLine = with(scope) { 2.0.dp.toPx() }
                    // The 2dp minimum is clamped to the canvas width, so a 4px-wide canvas at
                    // density 3 gets a 4px minimum instead of 6px.
                    var pxMinWidth = with(scope) { 2.0.dp.toPx() }
                    val width = scope.size.width
                    if (pxMinWidth > width) {
                        pxMinWidth = width
                    }
                    for (skipSegmentOverlay in list as List<SkipSegmentOverlay>) {
                        val start = scope.size.width * skipSegmentOverlay.startFraction
                        // The minimum keeps zero-length or inverted segments (endFraction below
                        // startFraction) visible as a thin bar.
                        val segmentWidth = max(
                            scope.size.width * skipSegmentOverlay.endFraction - start,
                            pxMinWidth
                        )
                        // Shifts the segment left so it fits: with width 100, startFraction 0.99
                        // and a 2px minimum, start is 99 and left becomes 98; coerceAtLeast(0)
                        // keeps the range valid when the segment is wider than the canvas.
                        val left = start.coerceIn(
                            0.0f,
                            (scope.size.width - segmentWidth).coerceAtLeast(0.0f)
                        )
                        val segmentEnd = left + segmentWidth
                        // Clips the right edge to the canvas width.
                        val right = if (segmentEnd > scope.size.width) {
                            scope.size.width
                        } else {
                            segmentEnd
                        }
                        scope.drawRect(
                            color = Color(skipSegmentOverlay.fillColor.toULong()),
                            topLeft = Offset(left, 0.0f),
                            size = Size(right - left, height),
                        )
                        // Stroke lines are centred on their coordinates, so half of each edge line
                        // falls outside the filled rectangle.
                        scope.drawLine(
                            color = Color(skipSegmentOverlay.edgeColor.toULong()),
                            start = Offset(left, 0.0f),
                            end = Offset(left, height),
                            strokeWidth = pxEdgeLine,
                        )
                        scope.drawLine(
                            color = Color(skipSegmentOverlay.edgeColor.toULong()),
                            start = Offset(right, 0.0f),
                            end = Offset(right, height),
                            strokeWidth = pxEdgeLine,
                        )
                    }
                }
                return unit
            }
        }
    }
}
