package com.torrivex.app.ui.player

import androidx.core.view.ViewCompat

class PlayerActivityRunnable(
    private val activity: PlayerActivity,
    private val classId: Int
) : Runnable {
    /**
     * Every classId except 1 refreshes the ambient player bounds. Only 1 asks the root view to
     * re-apply insets.
     */
    override fun run() {
        when (classId) {
            0 -> activity.updateVideoAmbientPlayerBounds()

            1 -> ViewCompat.requestApplyInsets(activity.binding.rootView)

            2 -> activity.updateVideoAmbientPlayerBounds()

            3 -> activity.updateVideoAmbientPlayerBounds()

            else -> activity.updateVideoAmbientPlayerBounds()
        }
    }
}
