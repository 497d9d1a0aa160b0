/*
 * Wraps a one-argument callback and converts each incoming value into the form that callback
 * needs, choosing the conversion by classId. Most branches cast the input and map it before
 * invoking the callback and returning Unit. A Boolean becomes an ascending or descending order, or
 * a list or grid mode. A display name becomes its enum entry, a Float snaps to a 0.05 step, and a
 * String gets a newline appended. Branches 1, 2, 4, 15 and 16 instead return what the callback or
 * the branch yields. Some branches skip the callback for null, unmatched or unfocused input.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.material3

import android.net.Uri

import androidx.compose.foundation.GestureNode
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.node.TraversableNode

import com.torrivex.app.domain.jellyfin.JellyfinSortBy
import com.torrivex.app.domain.jellyfin.JellyfinSortOrder
import com.torrivex.app.preferences.FolderSortType
import com.torrivex.app.preferences.MediaLayoutMode
import com.torrivex.app.preferences.SortOrder
import com.torrivex.app.preferences.VideoSortType
import com.torrivex.app.ui.browser.music.MusicSortOrder
import com.torrivex.app.ui.browser.music.MusicViewMode

import kotlin.math.roundToInt

import okio.`Buffer$$ExternalSyntheticBUOutline0`

/**
 * Adapts the wrapped callback to the argument form expected by one of several
 * call sites, chosen by [classId].
 */
class SliderKtExternalSyntheticLambda8(
    @JvmField val classId: Int,
    @JvmField val function: Function1<Any?, Any?>,
) : Function1<Any?, Any?> {

    /**
     * A mismatched input type makes the cast throw ClassCastException, so each call site must
     * build this object with the classId whose branch expects its value type.
     */
    override fun invoke(input: Any?): Any? {
        var result: Any? = null
        return when (classId) {
            // Rebuilds the slider's start and endInclusive as a range from start to endInclusive
            // before handing it on. The callback's return value is dropped.
            0 -> {
                val range = input as SliderRange
                val start = range.start
                val endInclusive = range.endInclusive
                function.invoke(start.rangeTo(endInclusive))
                Unit
            }
            // Returns the callback's result, unlike the branches that end in Unit.
            1 -> function.invoke(input as Long)
            2 -> {
                val node = input as TraversableNode
                // Only a GestureNode is passed on, as its gestureConnection, and the callback's
                // answer is cast to Boolean and returned. Any other node sends the message to the
                // m$1 helper, and result stays null.
                if (node is GestureNode) {
                    result = function.invoke(node.gestureConnection) as Boolean
                } else {
                    `Buffer$$ExternalSyntheticBUOutline0`.`m$1`("Node is not a GestureNode instance")
                }
                result
            }
            3 -> {
                // Fires only for a focused state, and always with true. Losing focus never calls
                // back with false.
                if ((input as FocusStateImpl).isFocused) {
                    function.invoke(true)
                }
                Unit
            }
            4 -> {
                // The callback creates the snapshot from the given id set, and its id is then
                // added to SnapshotKt.openSnapshots under SnapshotKt.lock. The lock keeps this
                // read-and-replace of the shared set from losing an id that another thread adds at
                // the same moment.
                val snapshot = function.invoke(input as SnapshotIdSet) as Snapshot
                synchronized(SnapshotKt.lock) {
                    SnapshotKt.openSnapshots = SnapshotKt.openSnapshots.set(snapshot.snapshotId)
                }
                snapshot
            }
            5 -> {
                val drawScope = input as LayoutNodeDrawScope
                // The callback draws before drawContent, so what it draws lies beneath the node's
                // own content. Swapping the two calls would paint it on top.
                function.invoke(drawScope)
                drawScope.drawContent()
                Unit
            }
            6 -> {
                // true maps to ascending and false to descending. Branches 9, 10 and 12 apply the
                // same rule to their own enums.
                function.invoke(if (input as Boolean) JellyfinSortOrder.ASCENDING else JellyfinSortOrder.DESCENDING)
                Unit
            }
            7 -> {
                // true selects LIST and false selects GRID, as branch 13 does for MusicViewMode.
                function.invoke(if (input as Boolean) MediaLayoutMode.LIST else MediaLayoutMode.GRID)
                Unit
            }
            8 -> {
                val name = input as String
                // Scans the entries in declaration order and stops at the first whose displayName
                // equals the input. If two entries share a name the earlier one wins, and an
                // unknown name leaves result null, so the callback is skipped. Branches 11 and 14
                // repeat this for their enums.
                val iterator = FolderSortType.entries.iterator()
                while (iterator.hasNext()) {
                    val candidate = iterator.next()
                    if (candidate.displayName == name) {
                        result = candidate
                        break
                    }
                }
                val folderSortType = result as FolderSortType?
                if (folderSortType != null) {
                    function.invoke(folderSortType)
                }
                Unit
            }
            9 -> {
                function.invoke(if (input as Boolean) SortOrder.ASCENDING else SortOrder.DESCENDING)
                Unit
            }
            10 -> {
                function.invoke(if (input as Boolean) MusicSortOrder.ASCENDING else MusicSortOrder.DESCENDING)
                Unit
            }
            11 -> {
                val name = input as String
                val iterator = VideoSortType.entries.iterator()
                while (iterator.hasNext()) {
                    val candidate = iterator.next()
                    if (candidate.displayName == name) {
                        result = candidate
                        break
                    }
                }
                val videoSortType = result as VideoSortType?
                if (videoSortType != null) {
                    function.invoke(videoSortType)
                }
                Unit
            }
            12 -> {
                function.invoke(if (input as Boolean) SortOrder.ASCENDING else SortOrder.DESCENDING)
                Unit
            }
            13 -> {
                function.invoke(if (input as Boolean) MusicViewMode.LIST else MusicViewMode.GRID)
                Unit
            }
            14 -> {
                val name = input as String
                val iterator = JellyfinSortBy.entries.iterator()
                while (iterator.hasNext()) {
                    val candidate = iterator.next()
                    if (candidate.displayName == name) {
                        result = candidate
                        break
                    }
                }
                val jellyfinSortBy = result as JellyfinSortBy?
                if (jellyfinSortBy != null) {
                    function.invoke(jellyfinSortBy)
                }
                Unit
            }
            // Passes the input through unchanged and returns the callback's result, as branch 16
            // does.
            15 -> function.invoke(input)
            16 -> function.invoke(input)
            17 -> {
                // A null Uri is dropped without calling back, and branch 18 does the same.
                val uri = input as Uri?
                if (uri != null) {
                    function.invoke(uri)
                }
                Unit
            }
            18 -> {
                val uri = input as Uri?
                if (uri != null) {
                    function.invoke(uri)
                }
                Unit
            }
            // Worked example: 0.337 times 20 is 6.74, roundToInt gives 7, and 7 / 20 is 0.35.
            // roundToInt throws IllegalArgumentException for NaN.
            19 -> {
                // Snap to steps of 0.05
                function.invoke(((input as Float) * 20.0f).roundToInt() / 20.0f)
                Unit
            }
            20 -> {
                // Appends one newline, so "abc" arrives as "abc\n" and an empty input arrives as a
                // lone newline.
                function.invoke((input as String) + "\n")
                Unit
            }
            else -> {
                // Fallback for classId 21 and above or below 0: the String is passed on unchanged
                // and Unit is returned.
                function.invoke(input as String)
                Unit
            }
        }
    }
}
