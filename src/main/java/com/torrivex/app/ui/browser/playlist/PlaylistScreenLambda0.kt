/*
 * Returns a value chosen by classId each time it is invoked. The values are kotlinx
 * ObjectSerializer instances for the PlaylistScreen, NetworkBookmarksScreen and
 * NetworkStreamingScreen objects, new Compose mutable states starting at false or a string, the
 * NetworkTab count, or Unit. Every call builds a new state object, so a caller that needs one
 * state to survive recomposition must hold it, for example through remember.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.playlist

import androidx.compose.runtime.mutableStateOf
import com.torrivex.app.ui.browser.networkstreaming.NetworkBookmarksScreen
import com.torrivex.app.ui.browser.networkstreaming.NetworkStreamingScreen
import com.torrivex.app.ui.browser.networkstreaming.NetworkTab
import kotlinx.serialization.internal.ObjectSerializer

/**
 * State and serializer factories shared by the playlist and network browser screens; [classId] selects which one runs.
 */
class PlaylistScreenLambda0(private val classId: Int) : () -> Any? {
    /**
     * Any id above 28 falls through to Unit, the same as the explicit Unit ids.
     */
    override fun invoke(): Any? = when (classId) {
        // The serial name is the fully qualified object name, with no annotations attached.
        0 -> ObjectSerializer("com.torrivex.app.ui.browser.playlist.PlaylistScreen", PlaylistScreen, emptyArray<Annotation>())
        1 -> mutableStateOf(false)
        2 -> mutableStateOf(false)
        3 -> Unit
        4 -> Unit
        5 -> Unit
        6 -> mutableStateOf(false)
        7 -> mutableStateOf(false)
        8 -> Unit
        9 -> ObjectSerializer("com.torrivex.app.ui.browser.networkstreaming.NetworkBookmarksScreen", NetworkBookmarksScreen, emptyArray<Annotation>())
        10 -> Unit
        11 -> mutableStateOf(false)
        12 -> Unit
        13 -> mutableStateOf("")
        14 -> mutableStateOf(false)
        15 -> ObjectSerializer("com.torrivex.app.ui.browser.networkstreaming.NetworkStreamingScreen", NetworkStreamingScreen, emptyArray<Annotation>())
        16 -> Unit
        17 -> mutableStateOf("")
        18 -> mutableStateOf(false)
        // This is read on each call, so it always matches the number of declared NetworkTab
        // constants.
        19 -> NetworkTab.entries.size
        20 -> mutableStateOf("")
        21 -> Unit
        22 -> mutableStateOf("")
        23 -> mutableStateOf(false)
        24 -> mutableStateOf(false)
        25 -> mutableStateOf(false)
        26 -> mutableStateOf(false)
        // Unlike ids 13, 17, 20 and 22, which start empty, this string state starts with a fixed
        // non-empty marker value.
        27 -> mutableStateOf("__m3u_all__")
        28 -> mutableStateOf(false)
        else -> Unit
    }
}
