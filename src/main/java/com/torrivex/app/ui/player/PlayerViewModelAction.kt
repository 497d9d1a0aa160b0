/*
 * Maps an integer kind to one fixed side effect on the player view model, such as an audio focus
 * change, a toast, a frame overlay refresh, custom button script teardown, a playlist refresh or
 * closing the controls. Several kinds share a branch.
 */
package com.torrivex.app.ui.player

// Runs one of the view model's small UI actions, selected by [kind].
internal class PlayerViewModelAction(
    private val model: PlayerViewModel,
    private val kind: Int,
) {
    /**
     * Kinds 1, 9 and 15 return the result of requestAudioFocus. Every other kind returns Unit.
     */
    operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (model.host as PlayerActivity).abandonAudioFocus()
                Unit
            }

            1 -> {
                (model.host as PlayerActivity).requestAudioFocus()
            }

            2 -> {
                model.showToast("Failed to load audio file: Invalid URI")
                Unit
            }

            3 -> {
                model.showToast("Invalid subtitle file format")
                Unit
            }

            4 -> {
                model.showToast("Failed to load subtitle")
                Unit
            }

            5, 6 -> {
                model.showFrameInfoOverlay()
                model.resetFrameNavigationTimer()
                Unit
            }

            7, 8, 12 -> {
                (model.host as PlayerActivity).abandonAudioFocus()
                Unit
            }

            9, 15 -> {
                (model.host as PlayerActivity).requestAudioFocus()
            }

            10, 13 -> {
                model.deactivateLegacyCustomButtonsScript()
                Unit
            }

            11 -> {
                model.showToast("Subtitle deleted")
                Unit
            }

            14 -> {
                for (target in model.customButtonScriptTargets) {
                    // Each target is reset on its own, and a throw is swallowed, so the remaining
                    // targets are still cleared before the legacy script is deactivated.
                    try {
                        PlaybackSession.setPropertyString(target.loadedFlagProperty, "0")
                        PlaybackSession.setPropertyString(target.versionProperty, "")
                    } catch (_: Throwable) {
                    }
                }
                model.deactivateLegacyCustomButtonsScript()
                Unit
            }

            16 -> {
                model.refreshPlaylistItems()
                Unit
            }

            else -> {
                // Any unlisted kind, such as 17 or -1, hides the controls and closes the open
                // panel.
                model.hideControls()
                model._panelShown.value = Panels.None
                Unit
            }
        }
    }
}
