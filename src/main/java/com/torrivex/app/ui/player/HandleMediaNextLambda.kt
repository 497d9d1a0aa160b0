/*
 * Thin wrappers that forward player input to PlaybackSession as keypress commands with a fixed key
 * name, read one double property, log a debug-viewer event with the process id, and hand out the
 * frame Choreographer and a process memory snapshot.
 */
package com.torrivex.app.ui.player

import android.util.Log
import android.view.Choreographer
import com.torrivex.app.ui.player.controls.readProcessMemorySnapshot

internal fun processMemorySnapshot() = readProcessMemorySnapshot()
internal fun frameChoreographer(): Choreographer = Choreographer.getInstance()
internal fun debugLogViewerOpened()
{
    Log.i("MpvRxDebugLogs", "Debug log viewer opened for pid=${android.os.Process.myPid()}")
}
internal fun sendPrev() = PlaybackSession.command("keypress","PREV")
internal fun sendMiddleDoubleClick() = PlaybackSession.command("keypress","MBTN_MID_DBL")
internal fun sendLeftDoubleClick() = PlaybackSession.command("keypress","MBTN_LEFT_DBL")
internal fun sendRightDoubleClick() = PlaybackSession.command("keypress","MBTN_RIGHT_DBL")
internal fun sendNextKeypress() = PlaybackSession.command("keypress","NEXT")
/**
 * A null property read becomes -1.0, so callers always get a number.
 */
internal fun videoAspectOverride() = PlaybackSession.getPropertyDouble("video-aspect-override") ?:-1.0
internal fun sendPlayPause() = PlaybackSession.command("keypress","PLAYPAUSE")
