/*
 * Keeps in-place lyrics in step with tablet landscape, and classId chooses how. Case 0 hides the
 * lyrics and later restores them, case 1 forces both flags, and any other case clears both flags
 * to null when leaving landscape.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

internal class LyricsLandscapeEffect(private val classId: Int,
private val isTabletLandscape: Boolean, private val showInPlaceLyrics: MutableState<Boolean?>, private val wasLyricsActiveBeforeLandscape: MutableState<Boolean?>) : suspend (CoroutineScope) -> Unit {

override suspend fun invoke(coroutineScope: CoroutineScope) {
when (classId) {
0 -> if (isTabletLandscape) {
// Hide in-place lyrics in tablet landscape and remember they were shown
if (showInPlaceLyrics.value == true) {
wasLyricsActiveBeforeLandscape.value = true
showInPlaceLyrics.value = false
}
} else {
// Restore them when leaving tablet landscape
if (wasLyricsActiveBeforeLandscape.value == true) {
showInPlaceLyrics.value = true
wasLyricsActiveBeforeLandscape.value = false
}
}

1 -> if (isTabletLandscape) {
showInPlaceLyrics.value = false
wasLyricsActiveBeforeLandscape.value = true
} else {
wasLyricsActiveBeforeLandscape.value = false
showInPlaceLyrics.value = true
}

else -> if (!isTabletLandscape) {
showInPlaceLyrics.value = null
wasLyricsActiveBeforeLandscape.value = null
}
}
}
}
