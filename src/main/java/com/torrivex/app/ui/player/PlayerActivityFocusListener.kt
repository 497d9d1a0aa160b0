/*
 * Turns Android audio focus changes into player actions for one of three targets, chosen by
 * classId: the player activity, a media3 AudioFocusManager, or MediaPlaybackService. The activity
 * path defers to a callable and runs only while the activity holds playback ownership. The manager
 * path records a focus state and signals the player's handler. The service path pauses, ducks and
 * resumes through PlaybackSession properties, using resumeAfterFocusGain and volumeBeforeDuck to
 * carry state from a loss to the next gain.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.player

import android.media.AudioManager
import android.util.Log
import androidx.media3.common.audio.AudioFocusManager
import androidx.media3.common.audio.handler
import androidx.media3.common.util.SystemHandlerWrapper
import okhttp3.internal.http2.`Http2Connection$$ExternalSyntheticLambda5`

class PlayerActivityFocusListener(
    private val classId: Int,
    private val target: Any
) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        when (classId) {
            0 -> {
                val activity = target as PlayerActivity
                // The change is passed to Http2Connection$$ExternalSyntheticLambda5 along with the
                // activity and 4. runIfOwner gets the activity's owner token and Unit as its
                // fallback result.
                PlaybackActivityOwner.runIfOwner(
                    activity.playbackOwnerToken,
                    Unit,
                    `Http2Connection$$ExternalSyntheticLambda5`(focusChange, activity, 4)
                )
            }

            1 -> {
                val manager = target as AudioFocusManager
                // Loss and gain branches send message 33 to the player's handler, with arg1 set to
                // 0 for a transient loss, -1 for a permanent loss and 1 for a gain. Messages go
                // out only when a player control is attached, but the focus state is updated
                // either way.
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> manager.setAudioFocusState(4)
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        manager.playerControl?.let { playerControl ->
                            val message = SystemHandlerWrapper.obtainSystemMessage()
                            message.message = playerControl.handler.handler.obtainMessage(33, 0, 0)
                            message.sendToTarget()
                        }
                        manager.setAudioFocusState(3)
                    }

                    AudioManager.AUDIOFOCUS_LOSS -> {
                        manager.playerControl?.let { playerControl ->
                            val message = SystemHandlerWrapper.obtainSystemMessage()
                            message.message = playerControl.handler.handler.obtainMessage(33, -1, 0)
                            message.sendToTarget()
                        }
                        // Only a permanent loss also abandons focus.
                        manager.abandonAudioFocusIfHeld()
                        manager.setAudioFocusState(1)
                    }

                    AudioManager.AUDIOFOCUS_GAIN -> {
                        // On gain, the state is set before the message is sent, which is the
                        // reverse of the order in the loss branches.
                        manager.setAudioFocusState(2)
                        manager.playerControl?.let { playerControl ->
                            val message = SystemHandlerWrapper.obtainSystemMessage()
                            message.message = playerControl.handler.handler.obtainMessage(33, 1, 0)
                            message.sendToTarget()
                        }
                    }

                    else -> Log.w("AudioFocusManager", "Unknown focus change type: $focusChange")
                }
            }

            else -> {
                val service = target as MediaPlaybackService
                // Every focus change is ignored once mpv access is released or while
                // handingBackToActivity is set.
                if (!service.mpvAccessReleased && !service.handingBackToActivity) {
                    when (focusChange) {
                        AudioManager.AUDIOFOCUS_LOSS -> {
                            // Clearing the resume flag means a later gain will not unpause after a
                            // permanent loss.
                            service.resumeAfterFocusGain = false
                            PlaybackSession.setPropertyBoolean("pause", true)
                            service.abandonAudioOwnership()
                        }

                        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                            service.hasAudioFocus = false
                            // The flag is kept if it is already set; otherwise it is set only when
                            // pause reads exactly false, and a null read leaves it false. This
                            // lets a second transient loss keep the intent recorded by the first.
                            service.resumeAfterFocusGain = service.resumeAfterFocusGain || PlaybackSession.getPropertyBoolean("pause") == false
                            PlaybackSession.setPropertyBoolean("pause", true)
                        }

                        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                            // Ducking happens once: for example, volume 80 is saved and set to 40,
                            // and a second duck does not drop it to 20. If the volume cannot be
                            // read, nothing changes.
                            if (service.volumeBeforeDuck == null) {
                                PlaybackSession.getPropertyDouble("volume")?.let { currentVolume ->
                                    service.volumeBeforeDuck = currentVolume
                                    PlaybackSession.setPropertyDouble("volume", currentVolume * 0.5)
                                }
                            }
                        }

                        AudioManager.AUDIOFOCUS_GAIN -> {
                            // A gain is acted on only while the service owns focus. It restores
                            // any saved volume, clears it, resumes playback if flagged, then
                            // clears the flag.
                            if (service.ownsAudioFocus) {
                                service.hasAudioFocus = true
                                service.volumeBeforeDuck?.let { PlaybackSession.setPropertyDouble("volume", it) }
                                service.volumeBeforeDuck = null

                                if (service.resumeAfterFocusGain) {
                                    PlaybackSession.setPropertyBoolean("pause", false)
                                }
                                service.resumeAfterFocusGain = false
                            }
                        }
                    }
                }
            }
        }
    }
}
