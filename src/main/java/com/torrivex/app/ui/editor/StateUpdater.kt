/*
 * Dispatches one value to one of many state callbacks, chosen by classId. Most ids cast the value
 * to String, Boolean, Video or VideoAmbientFrame, store it in state and return Unit. Some ids read
 * from state instead of writing it. A value of the wrong type throws a ClassCastException.
 */
package com.torrivex.app.ui.editor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.unit.IntSize
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.player.components.VideoAmbientFrame
import com.torrivex.app.ui.player.controls.components.sheets.PlaylistItem

// Several state callbacks share this class; classId selects the one that runs.
class StateUpdater(val state: MutableState<Any?>, val classId: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (classId) {
        in 0..11 -> {
            state.value = value as String
            Unit
        }
        12, 13 -> {
            state.value = value as Boolean
            Unit
        }
        // Here state holds a function, which is called with the value, and its result is returned.
        14 -> (state.value as (Any?) -> Any?).invoke(value)
        in 15..18 -> {
            state.value = value as String
            Unit
        }
        19, 20 -> {
            state.value = value as Video
            Unit
        }
        in 21..24 -> {
            state.value = value as Boolean
            Unit
        }
        25 -> {
            state.value = value as VideoAmbientFrame
            Unit
        }
        // This case only reads: value is a position in the stored playlist, and the index of the
        // item at that position is returned.
        26 -> (state.value as List<PlaylistItem>)[value as Int].index
        27 -> {
            state.value = value as Boolean
            Unit
        }
        28 -> {
            // Only the height of the measured size is kept.
            state.value = (value as IntSize).height
            Unit
        }
        else -> {
            (value as ReusableGraphicsLayerScope).alpha = (state.value as Number).toFloat()
            Unit
        }
    }
}
