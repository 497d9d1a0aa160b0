/*
 * Bundles many unrelated one-argument functions in one class, where [classId] picks the branch.
 * Each branch casts the argument to the type it expects, so passing any other type throws
 * ClassCastException. The branches cover effect disposal, fade transitions, string tests on pairs,
 * UTF-8 URL encoding, integer doubling and creation of a media SurfaceView. Others pick an icon
 * per music sort field, extract ids, and produce path strings for volumes and files.
 */
package com.torrivex.app.ui.browser

import android.content.Context
import android.os.storage.StorageVolume
import android.view.SurfaceView
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.DisposableEffectScope
import com.torrivex.app.SurfaceCallback as MainActivityOnCreateSurfaceCallback
import com.torrivex.app.ui.browser.dialogs.PlaylistOption
import com.torrivex.app.ui.browser.dialogs.PreviewItem
import com.torrivex.app.ui.browser.music.MusicSortField
import com.torrivex.app.ui.icons.Icons
import okhttp3.Request
import java.io.File
import java.net.URLEncoder

/** Single-argument callbacks of the browser screens, selected by [classId]. */
class MainScreenExternalSyntheticLambda17(val classId: Int) : (Any?) -> Any? {

    /**
     * Ids 0 to 28 each have a branch; any other id, including negative ones, falls to the else
     * branch and behaves like 28.
     */
    override fun invoke(o: Any?): Any? {
        return when (classId) {
            0 -> {
                o as DisposableEffectScope
                // The scope is cast only to check the argument type; the returned object is what
                // the effect gets back for disposal.
                MainScreenContentOnDispose(0)
            }
            1 -> {
                val pair = o as Pair<*, *>
                val first = pair.first as String
                val second = pair.second as String
                // True only when the first string has a non-blank character and the second
                // contains "tvshow-" case-sensitively, e.g. ("Show", "tvshow-12") is true but ("
                // ", "tvshow-12") is false.
                first.isNotBlank() && second.contains("tvshow-", false)
            }
            // Ignores the first element and returns the second lowercased.
            2 -> {
                val pair = o as Pair<*, *>
                (pair.second as String).lowercase()
            }
            3 -> {
                o as Request.Builder
                // The builder is accepted and left unchanged.
                Unit
            }
            // Ids 4 to 10 are identical form encodings, so a space becomes + and "a&b" becomes
            // "a%26b".
            4 -> URLEncoder.encode(o as String, "UTF-8")
            5 -> URLEncoder.encode(o as String, "UTF-8")
            6 -> URLEncoder.encode(o as String, "UTF-8")
            7 -> URLEncoder.encode(o as String, "UTF-8")
            8 -> URLEncoder.encode(o as String, "UTF-8")
            9 -> URLEncoder.encode(o as String, "UTF-8")
            10 -> URLEncoder.encode(o as String, "UTF-8")
            // Ids 11, 12, 15 and 16 double the value, e.g. 40 gives 80; inputs above Int.MAX_VALUE
            // / 2 wrap to negative numbers.
            11 -> (o as Int) * 2
            12 -> (o as Int) * 2
            // Ids 13, 14, 21 and 26 only check the argument type and return Unit.
            13 -> {
                o as Boolean
                Unit
            }
            14 -> {
                o as Long
                Unit
            }
            15 -> (o as Int) * 2
            16 -> (o as Int) * 2
            17 -> {
                val context = o as Context
                // The media-overlay order must be set before the view is attached to a window,
                // which is why it is set right after construction; the holder callback is also
                // added before the view is returned.
                val view = SurfaceView(context)
                view.setZOrderMediaOverlay(true)
                view.holder.addCallback(MainActivityOnCreateSurfaceCallback(view, 1))
                view
            }
            18 -> o as Int
            19 -> {
                o as AnimatedContentTransitionScope<*>
                ContentTransform(fadeIn(), fadeOut())
            }
            20 -> {
                o as AnimatedContentTransitionScope<*>
                ContentTransform(fadeIn(), fadeOut())
            }
            21 -> {
                o as String
                Unit
            }
            22 -> (o as PlaylistOption).id
            23 -> {
                val field = o as MusicSortField
                // The match uses ordinals, so reordering MusicSortField entries changes their
                // icons; ordinals 4 and 6 share the calendar icon, and any ordinal above 6 throws.
                when (field.ordinal) {
                    0 -> Icons.Shared.Title
                    1 -> Icons.Shared.Mic
                    2 -> Icons.Shared.Audiotrack
                    3 -> Icons.Shared.AccessTime
                    4 -> Icons.Shared.CalendarToday
                    5 -> Icons.Shared.QueueMusic
                    6 -> Icons.Shared.CalendarToday
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Returns the id of the contained video, not of the preview item.
            24 -> (o as PreviewItem).video.id
            25 -> {
                o as Float
                // The incoming float is ignored, e.g. 0.2 still yields 0.5.
                0.5f
            }
            26 -> {
                o as String
                Unit
            }
            27 -> {
                val volume = o as StorageVolume
                // Falls back to the volume's description when no directory is available
                volume.directory?.path ?: volume.toString()
            }
            // A relative File path is resolved against the process working directory.
            28 -> (o as File).absolutePath
            else -> (o as File).absolutePath
        }
    }
}
