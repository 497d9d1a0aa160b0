/*
 * Starts one launch on a Compose activity-result launcher, chosen by classId: either a file picker
 * given a list of MIME types or a runtime permission request given a permission name. The picker
 * branches first set state to false and then launch. The permission branches instead read state
 * and launch only while it is false. The secondary constructor takes launcher and state in the
 * other order and forwards them unchanged.
 */
package com.torrivex.app.ui.player.controls

import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

class PickerLaunchAction(
    val state: MutableState<Boolean>,
    val launcher: ManagedActivityResultLauncher<Any?, *>,
    val classId: Int
) : Function0<Any?> {
    constructor(
        launcher: ManagedActivityResultLauncher<Any?, *>,
        state: MutableState<Boolean>,
        classId: Int
    ) : this(state, launcher, classId)

    override fun invoke(): Any
    {
        when (classId) {
            0 -> {
                state.value = false
                launcher.launch(
                    arrayOf(
                        "audio/*",
                        "application/ogg",
                        "application/x-flac",
                        "video/x-matroska",
                        "video/*",
                        "*/*",
                    )
                )
            }

            1 -> {
                state.value = false
                launcher.launch(arrayOf("video/*"))
            }

            2 -> {
                state.value = false
                launcher.launch(arrayOf("video/*"))
            }

            3 -> {
                state.value = false
                launcher.launch(arrayOf("video/*"))
            }

            4 -> {
                // The request runs only when state is false and the device is on API 33 or later,
                // the level where POST_NOTIFICATIONS is a runtime permission; on API 32 nothing
                // launches.
                if (!state.value && Build.VERSION.SDK_INT >= 33) {
                    launcher.launch("android.permission.POST_NOTIFICATIONS")
                }
            }

            5 -> {
                // Unlike the notification request, this one has no API level check.
                if (!state.value) {
                    launcher.launch("android.permission.RECORD_AUDIO")
                }
            }

            else -> {
                state.value = false
                launcher.launch(
                    arrayOf(
                        "text/plain",
                        "text/srt",
                        "text/vtt",
                        "application/x-subrip",
                        "application/x-subtitle",
                        "text/x-ssa",
                        "*/*",
                    )
                )
            }
        }
        return Unit
    }
}
