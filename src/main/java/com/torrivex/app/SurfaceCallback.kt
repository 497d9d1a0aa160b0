/*
 * Routes SurfaceView lifecycle events to the shared PlaybackSession, which binds, resizes and
 * unbinds the view's surface. With classId 0 it does only that. Any other id also sets
 * "sub-visibility" to false after a successful bind and back to true after a successful unbind.
 * Each bind passes a callback that reapplies AppearancePreferences settings using the view's
 * context. The holder calls create, then change, then destroy, so a resize always follows a bind.
 */
package com.torrivex.app

import android.view.SurfaceHolder
import android.view.SurfaceView

import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.ui.player.PlaybackSession

class SurfaceCallback(private val view: SurfaceView, private val classId : Int) : SurfaceHolder.Callback {

    override fun surfaceCreated(holder: SurfaceHolder) {
        when(classId){
            0 -> {
                // Whatever bindSurface hands to this lambda goes straight to
                // refreshSettingsOnEngine.
                PlaybackSession.bindSurface(holder.surface, view = view) {
                    AppearancePreferences.refreshSettingsOnEngine(it, view.context)
                }
            }
            else -> {
                // Bind the surface and hide subtitles once it is bound
                if (PlaybackSession.bindSurface(holder.surface, view = view) {
                        AppearancePreferences.refreshSettingsOnEngine(it, view.context)
                    })
                    // Runs only when bindSurface returns true, so a failed bind leaves subtitle
                    // visibility unchanged.
                    PlaybackSession.setPropertyBoolean("sub-visibility", false)
            }
        }

    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        when(classId){
            0 -> {
                // Resize rendering to the new surface dimensions
                if (holder.surface.isValid) {
                    PlaybackSession.resizeSurface(width, height,view)
                }
            }
            else -> {
                // resize only while the surface is valid
                if (holder.surface.isValid) {
                    PlaybackSession.resizeSurface(width, height, view)
                }
            }
        }

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        when(classId){
            0 -> {
                // The Boolean result is ignored here, unlike in the other branch.
                PlaybackSession.unbindSurface(view)
            }
            else -> {
                // detach the surface
                val success =    PlaybackSession.unbindSurface(view)

                // Show subtitles again once the surface has been detached
                if (success) {
                    // Skipped when unbinding fails, matching the check on bind.
                    PlaybackSession.setPropertyBoolean("sub-visibility", true)
                }
            }
        }

    }
}
