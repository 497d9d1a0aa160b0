/*
 * A callback that takes one untyped value and, for almost every classId, writes it into the
 * captured MutableState and returns Unit. Most variants cast the argument to the type that state
 * holds, such as String, Boolean, Video, MusicSong, NetworkConnection, MediaStreamGroup or
 * ResolutionOption. Variants 1 and 21 turn a Boolean into an auth-mode enum before storing it. The
 * classId is fixed when the object is created, so one instance always performs the same kind of
 * write.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.runtime.MutableState

import com.torrivex.app.domain.jellyfin.JellyfinAuthMode
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.navidrome.NavidromeAuthMode
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.ui.browser.jellyfin.seerr.ResolutionOption
import com.torrivex.app.ui.browser.music.MusicSong
import com.torrivex.app.ui.browser.music.MusicTab
import com.torrivex.app.ui.browser.networkstreaming.MediaStreamGroup

// Setters for remembered UI state; variant 13 instead returns the name of the tab at an index.
class JellyfinContentKtExternalSyntheticLambda55(
    private val localLambda: MutableState<Any?>,
    private val classId: Int,
) : Function1<Any?, Any?> {
    /**
     * A cast that does not fit the classId throws ClassCastException before anything is written,
     * so the state keeps its old value.
     */
    override fun invoke(arg: Any?): Any? {
        when (classId) {
            0 -> {
                localLambda.value = arg as Boolean
            }
            1 -> {
                // true is stored as TOKEN and false as CREDENTIALS, so the state holds the enum
                // rather than the Boolean.
                localLambda.value = if (arg as Boolean) JellyfinAuthMode.TOKEN else JellyfinAuthMode.CREDENTIALS
            }
            2 -> {
                localLambda.value = arg as String
            }
            3 -> {
                localLambda.value = arg as Boolean
            }
            4 -> {
                localLambda.value = arg as String
            }
            5 -> {
                localLambda.value = arg as String
            }
            6 -> {
                localLambda.value = arg as String
            }
            7 -> {
                localLambda.value = arg as String
            }
            8 -> {
                localLambda.value = (arg as ResolutionOption)
            }
            9 -> {
                localLambda.value = (arg as Video)
            }
            10 -> {
                localLambda.value = (arg as Video)
            }
            11 -> {
                localLambda.value = (arg as Boolean)
            }
            12 -> {
                localLambda.value = arg as String
            }
            13 -> {
                // Nothing is written in this branch. An index of 2 in a three-tab list returns the
                // third tab's name, and an index past the end throws IndexOutOfBoundsException.
                return (localLambda.value as List<MusicTab>)[arg as Int].name
            }
            14 -> {
                localLambda.value = arg as String
            }
            15 -> {
                localLambda.value = arg as Boolean
            }
            16 -> {
                localLambda.value = (arg as MusicSong)
            }
            17 -> {
                localLambda.value = (arg as MusicSong)
            }
            // Any value marks the state as set.
            18 -> {
                // The argument is neither cast nor read, so even null sets the state to true.
                localLambda.value = true
            }
            19 -> {
                localLambda.value = arg as String
            }
            20 -> {
                localLambda.value = arg as String
            }
            21 -> {
                // This uses the same true-to-TOKEN mapping as variant 1, but with
                // NavidromeAuthMode.
                localLambda.value = if (arg as Boolean) NavidromeAuthMode.TOKEN else NavidromeAuthMode.CREDENTIALS
            }
            22 -> {
                localLambda.value = arg as String
            }
            23 -> {
                localLambda.value = arg as String
            }
            24 -> {
                localLambda.value = arg as String
            }
            25 -> {
                localLambda.value = arg as String
            }
            26 -> {
                localLambda.value = (arg as NetworkConnection)
            }
            27 -> {
                localLambda.value = arg as String
            }
            28 -> {
                localLambda.value = (arg as MediaStreamGroup)
            }
            else -> {
                // Any classId above 28 lands here and stores the argument as a String.
                localLambda.value = arg as String
            }
        }
        // Every setter variant reaches this line and returns Unit; only variant 13 returns a
        // String earlier.
        return Unit
    }
}
