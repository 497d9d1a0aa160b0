/*
 * Maps one input to one output, with classId chosen at construction deciding which small lambda
 * the instance acts as. Most cases cast the input to a folder, file, storage volume or browser
 * item. They return either a key string built from its path or ids, or a fixed string per item
 * kind. Other cases return a full-row grid span, a text label or an animation transform. The
 * transform case builds fresh instances of cases 4 to 6 as its offset functions, which works
 * because an instance holds nothing but classId. Each case casts without checking, so an input of
 * the wrong type throws.
 */
package com.torrivex.app.ui.browser.folderlist

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.torrivex.app.ui.browser.dialogs.CompressorScreenState

class FolderListMapper(private val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (classId) {
            0 -> {
                val it = value as com.torrivex.app.domain.media.model.VideoFolder
                it.bucketId
            }
            1 -> {
                val it = value as android.os.storage.StorageVolume
                // StorageVolume.getDirectory exists only from API 30. Below that, or when it
                // returns null, the volume's toString is returned instead.
                val path = if (android.os.Build.VERSION.SDK_INT >= 30) it.directory?.path else null
                path ?: it.toString()
            }
            2 -> {
                val it = value as java.io.File
                it.absolutePath
            }
            3 -> {
                val scope = value as AnimatedContentTransitionScope<*>
                // Offsets come from cases 4, 5 and 6 of this mapper
                if (scope.targetState == CompressorScreenState.COMPRESSING) {
                    // Entering content slides up from one third of its height below while fading
                    // in, and the old content only fades out. For a 900 px tall pane the start
                    // offset is 300.
                    ContentTransform(slideInVertically(initialOffsetY = FolderListMapper(4) as (Int) -> Int) + fadeIn(), fadeOut())
                } else {
                    // Other targets slide in from the right by a sixth of the width and out to the
                    // left by the same amount. For 600 px that is +100 in and -100 out.
                    ContentTransform(slideInHorizontally(initialOffsetX = FolderListMapper(5) as (Int) -> Int) + fadeIn(), slideOutHorizontally(targetOffsetX = FolderListMapper(6) as (Int) -> Int) + fadeOut())
                }
            }
            4 -> {
                val heightPx = value as Int
                // Integer division truncates, so a height of 100 gives 33.
                heightPx / 3
            }
            5 -> {
                val it = value as Int
                it / 6
            }
            6 -> {
                val it = value as Int
                -it / 6
            }
            7 -> {
                val tuple = value as Triple<*, *, *>
                // substringAfter splits at the first slash only and keeps the whole string when
                // there is none. "DCIM/Movies" gives "Movies" and "a/b/c" gives "b/c". With 1080
                // and 30, the result reads "Movies 1080p@30fps".
                val folderName = (tuple.first as String).substringAfter("/", tuple.first as String)
                val resValue = tuple.second
                val fpsValue = tuple.third
                "$folderName $resValue" + "p@" + "$fpsValue" + "fps"
            }
            8 -> {
                // The search_video_ prefix keeps these keys distinct from the unprefixed id_path
                // keys built by cases 12 and 21.
                val it = value as com.torrivex.app.domain.browser.FileSystemItem.VideoFile
                "search_video_${it.video.id}_${it.video.path}"
            }
            9 -> {
                // These cases ignore the item apart from the cast and return one fixed string for
                // every item of its kind.
                val it = value as com.torrivex.app.domain.browser.FileSystemItem.VideoFile
                "video_item"
            }
            10 -> {
                val it = value as com.torrivex.app.domain.browser.FileSystemItem.Folder
                it.path
            }
            11 -> {
                val it = value as com.torrivex.app.domain.browser.FileSystemItem.Folder
                "folder_item"
            }
            12 -> {
                val it = value as com.torrivex.app.domain.browser.FileSystemItem.VideoFile
                "${it.video.id}_${it.video.path}"
            }
            13 -> {
                val it = value as com.torrivex.app.domain.browser.FileSystemItem.VideoFile
                "video_item"
            }
            14 -> {
                val it = value as com.torrivex.app.domain.browser.FileSystemItem.Folder
                "search_folder_${it.path}"
            }
            15 -> {
                val it = value as com.torrivex.app.domain.browser.FileSystemItem.Folder
                "folder_item"
            }
            16 -> {
                val it = value as com.torrivex.app.domain.browser.FileSystemItem.VideoFile
                "search_video_${it.video.id}_${it.video.path}"
            }
            17 -> {
                val it = value as com.torrivex.app.domain.browser.FileSystemItem.VideoFile
                "video_item"
            }
            18 -> {
                val scope = value as LazyGridItemSpanScope
                // The item spans every column of its line, so it takes a full row whatever the
                // column count.
                GridItemSpan(scope.maxLineSpan)
            }
            19 -> {
                val it = value as com.torrivex.app.domain.browser.FileSystemItem.Folder
                it.path
            }
            20 -> {
                val it = value as com.torrivex.app.domain.browser.FileSystemItem.Folder
                "folder_item"
            }
            21 -> {
                val it = value as com.torrivex.app.domain.browser.FileSystemItem.VideoFile
                "${it.video.id}_${it.video.path}"
            }
            22 -> {
                val it = value as com.torrivex.app.domain.browser.FileSystemItem.VideoFile
                "video_item"
            }
            23 -> {
                val it = value as kotlin.String
                // Cases 23 and 26 only check that the input is a String and yield Unit.
                Unit
            }
            24 -> {
                val it = value as com.torrivex.app.domain.browser.FileSystemItem.Folder
                "search_folder_${it.path}"
            }
            25 -> {
                val it = value as com.torrivex.app.domain.browser.FileSystemItem.Folder
                "folder_item"
            }
            26 -> {
                val it = value as kotlin.String
                Unit
            }
            27 -> {
                // Case 27 and the else branch take an Int and ignore it. The else branch also
                // catches every classId not listed, including negative ones.
                val it = value as kotlin.Int
                "video_item"
            }
            28 -> {
                val it = value as com.torrivex.app.domain.media.model.VideoFolder
                it.bucketId
            }
            else -> {
                val it = value as kotlin.Int
                "folder_item"
            }
        }
    }
}
