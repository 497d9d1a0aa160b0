/*
 * Routes one untyped callback value to a single write on the shared BrowserPreferences, with the
 * setting chosen by the classId fixed at construction. invoke casts the argument to the type its
 * branch expects and passes it to a private setter; an argument of the wrong type fails that cast
 * with a ClassCastException. Most setters store the value as given, while the threshold, range and
 * audio-browser setters convert it or trigger side effects first.
 */
package com.torrivex.app.ui.securefolder

import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.FolderSortType
import com.torrivex.app.preferences.MediaLibraryType
import com.torrivex.app.preferences.SortOrder
import com.torrivex.app.preferences.VideoSortType
import com.torrivex.app.utils.media.MediaLibraryEvents
import kotlin.math.roundToInt

class SecureFolderScreenLambda10(
    val preferences: BrowserPreferences,
    val classId: Int
) : (Any?) -> Unit {
    private fun VideoSortType(type: VideoSortType) {
        preferences.videoSortType.set(type)
    }

    private fun VideoSortType_1(type: VideoSortType) {
        preferences.videoSortType.set(type)
    }

    private fun VideoSortOrder(order: SortOrder) {
        preferences.videoSortOrder.set(order)
    }

    private fun ShowVideoThumbnails(value: Boolean) {
        preferences.showVideoThumbnails.set(value)
    }

    private fun ThumbnailFramePosition(position: Float) {
        preferences.thumbnailFramePosition.set(position)
    }

    private fun ThumbnailFramePosition_1(position: Float) {
        preferences.thumbnailFramePosition.set(position)
    }

    /**
     * roundToInt rounds to the nearest whole number with ties going up, so a slider value of 72.5f
     * is stored as 73 and 72.4f as 72.
     */
    private fun WatchedThreshold(value: Float) {
        preferences.watchedThreshold.set(value.roundToInt())
    }

    private fun DeleteFolderAllContents(it: Boolean) {
        preferences.deleteFolderAllContents.set(it)
    }

    private fun AutoScrollToLastPlayed(it: Boolean) {
        preferences.autoScrollToLastPlayed.set(it)
    }

    private fun DualPaneForTablet(it: Boolean) {
        preferences.dualPaneForTablet.set(it)
    }

    private fun WatchedThreshold_1(value: Float) {
        preferences.watchedThreshold.set(value.roundToInt())
    }

    private fun FolderSortType(type: FolderSortType) {
        preferences.folderSortType.set(type)
    }

    private fun FolderSortOrder(order: SortOrder) {
        preferences.folderSortOrder.set(order)
    }

    private fun VideoSortType_2(type: VideoSortType) {
        preferences.videoSortType.set(type)
    }

    private fun VideoSortOrder_1(order: SortOrder) {
        preferences.videoSortOrder.set(order)
    }

    private fun VideoSortOrder_2(order: SortOrder) {
        preferences.videoSortOrder.set(order)
    }

    /**
     * The change event fires whether the flag was turned on or off, and only after the library
     * type has been reset, so listeners read the final combination.
     */
    private fun IncludeAudioBrowser(it: Boolean) {
        preferences.includeAudioBrowser.set(it)
        // Without the audio browser only the video library remains selectable
        if (!it) {
            preferences.mediaLibraryType.set(MediaLibraryType.Video)
        }
        MediaLibraryEvents.notifyChanged()
    }

    /**
     * Only the lower end of the range is kept: toInt truncates toward zero (45.9f becomes 45) and
     * coerceIn clamps the result to 0..120, so a start of 150f is stored as 120.
     */
    private fun ClosedFloatingPointRange(range: ClosedFloatingPointRange<Float>) {
        preferences.minimumAudioDurationSeconds.set(range.start.toInt().coerceIn(0, 120))
    }

    /**
     * The unchecked cast is only needed for the range branch, because the range's Float element
     * type is erased at runtime and cannot be checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Every classId outside 0..16, negative ones included, reaches the else branch and writes
        // the video sort order.
        when (classId) {
            0 -> VideoSortType(value as VideoSortType)
            1 -> VideoSortType_1(value as VideoSortType)
            2 -> VideoSortOrder(value as SortOrder)
            3 -> ShowVideoThumbnails(value as Boolean)
            4 -> ThumbnailFramePosition(value as Float)
            5 -> ThumbnailFramePosition_1(value as Float)
            6 -> WatchedThreshold(value as Float)
            7 -> DeleteFolderAllContents(value as Boolean)
            8 -> AutoScrollToLastPlayed(value as Boolean)
            9 -> DualPaneForTablet(value as Boolean)
            10 -> WatchedThreshold_1(value as Float)
            11 -> IncludeAudioBrowser(value as Boolean)
            12 -> ClosedFloatingPointRange(value as ClosedFloatingPointRange<Float>)
            13 -> FolderSortType(value as FolderSortType)
            14 -> FolderSortOrder(value as SortOrder)
            15 -> VideoSortType_2(value as VideoSortType)
            16 -> VideoSortOrder_1(value as SortOrder)
            else -> VideoSortOrder_2(value as SortOrder)
        }
    }
}
