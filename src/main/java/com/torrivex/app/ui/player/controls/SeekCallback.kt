/*
 * Seek handler typed as (Float) -> Unit whose behaviour is fixed by classId at construction.
 * classId 0 marks seeking and previews the value. Any other classId ends seeking, seeks and shows
 * the controls.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.MutableState

import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.seekPreviewTo

internal class SeekCallback(
    private val viewModel: PlayerViewModel,
    private val isSeeking: MutableState<Boolean>,
    private val resetControlsTimestamp: MutableState<Long>,
    private val classId: Int,
) : (Float) -> Unit {
        override fun invoke(it: Float) {
        	val viewModel = viewModel
        	val resetControlsTimestamp = resetControlsTimestamp
        	val isSeeking = isSeeking
        
        	// Both branches stamp resetControlsTimestamp. Example: with 12345.7f, classId 0
        	// previews at 12345.7, while classId 1 clears isSeeking and seeks to 12345, because
        	// toInt() truncates.
        	when (classId) {
        		0 -> {
        			isSeeking.value = true
        			resetControlsTimestamp.value = System.currentTimeMillis()
        			viewModel.seekPreviewTo(it)
        		}
        		else -> {
        			isSeeking.value = false
        			resetControlsTimestamp.value = System.currentTimeMillis()
        			viewModel.seekTo(it.toInt())
        			viewModel.showControls()
        		}
        	}
        }
}
