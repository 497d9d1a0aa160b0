/*
 * Supplies a grid content builder that registers one lazy grid item per video in the list, each
 * drawn by SecureFolderVideoGridItem. The untyped states passed in are cast here to the types the
 * item expects: selectedIds becomes a Boolean state, state a Set state and pendingAction a Boolean
 * MutableState, so callers must pass states that hold those types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package com.torrivex.app.ui.securefolder

import android.content.Context

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl

import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.preferences.FoldersPreferencesContentKey
import com.torrivex.app.ui.preferences.LibrariesContentType

import `is`.xyz.mpv.`MPVLib$$ExternalSyntheticLambda0`

// Registers one grid item per entry of the list.
class SecureFolderGridContent(
    private val videos: List<*>,
    private val selectedIds: State<*>,
    private val model: SecureFolderViewModel,
    private val context: Context,
    private val gridCount: Int,
    private val gridSpacing: Int,
    private val gridPadding: Int,
    private val cardConfig: VideoCardUiConfig,
    private val state: State<*>,
    private val pendingAction: MutableState<*>
) : (LazyGridIntervalContent) -> Unit {
    override fun invoke(content: LazyGridIntervalContent) {
        val videoList = videos
        // count equals the list size, so every index from 0 until size gets an item; key and
        // contentType are built from the same list, and span is left null so each item takes the
        // default span.
        content.items(
            count = videoList.size,
            key = FoldersPreferencesContentKey(16, `MPVLib$$ExternalSyntheticLambda0`(9), videoList),
            span = null,
            contentType = LibrariesContentType(videoList, 7),
            itemContent = ComposableLambdaImpl(
                -1117249557, true,
                SecureFolderVideoGridItem(videoList, selectedIds as State<Boolean>, model, context, gridCount, gridSpacing, gridPadding, cardConfig, state as State<Set<Any?>>, pendingAction as MutableState<Boolean>))
        )
    }
}
